/*
 * Shows a phone number field that is typed on an in-app custom keyboard in place of the system
 * one, and passes the entry to GeneralBeginningPhoneNumberViewModel. After the base class creates
 * the view, onViewCreated first wires the editor action listener and then sets up the keyboard.
 * Both steps look the field up again by ViewIds.phoneNumberEditText each time. A key-down editor
 * action calls submitPhoneNumber. The observers in initViewModel then either navigate to the SSN
 * screen with the prefixed number or show a short error and return focus to the field.
 */
package dk.lorbelio.p2p.feature.generalbeginning.phoneNumber

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.PhoneNumberBinding
import dk.lorbelio.p2p.feature.generalbeginning.ssn.GeneralBeginningSsnDataModel
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import dk.lorbelio.p2p.widget.textview.PhoneNumberNoPrefixEditText
import javax.inject.Inject

class GeneralBeginningPhoneNumberFragment : GeneralBeginningPhoneNumberBaseFragment<PhoneNumberBinding, GeneralBeginningPhoneNumberViewModel>() {

    private val viewModelDelegate by viewModels<GeneralBeginningPhoneNumberViewModel>()

    override val viewModel: GeneralBeginningPhoneNumberViewModel
        get() = viewModelDelegate

    override val layoutId = R.layout.fragment_general_beginning_phone_number

    /**
     * Field-injected and lateinit, so it must be set before a noPhoneNumberEvent arrives, or
     * reading it throws.
     */
    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * Inflates with an inflater built from the host activity rather than the one passed in, so the
     * layout's views use the activity as their context.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutInflaterFromActivity = LayoutInflater.from(requireActivity())
        return super.onCreateView(layoutInflaterFromActivity, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEditorListeners()
        setupKeyboard()
    }

    override fun initViewModel(viewModel: GeneralBeginningPhoneNumberViewModel) {
        // The emitted string is already the prefix joined to the number, and it is wrapped as the
        // single argument for the SSN screen.
        viewModel.phoneNumberResult.observe(viewLifecycleOwner) {
            findNavController().navigate(
                ToSsnScreenDirections.toSsnScreen(
                    generalBeginningSsnDataModel = GeneralBeginningSsnDataModel(it)
                )
            )
        }

        viewModel.noPhoneNumberEvent.observe(viewLifecycleOwner) {
            // No throwable is passed, only a placeholder NotifyException, and the message is a
            // short error asking the user to fill in the phone number.
            userNotifier.makeError(
                requireView(),
                null,
                NotifyException(),
                getString(R.string.new_user_fill_out_phone),
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()

            // Focus goes back to the field so the custom keyboard keeps typing into it after the
            // error.
            view!!.findViewById<PhoneNumberNoPrefixEditText>(ViewIds.phoneNumberEditText).requestFocus()
        }
    }

    override fun clearViewCache() {
        // There are no views to clear
    }

    private fun setupKeyboard() {
        // Pan mode moves the window instead of resizing it, and the hidden state keeps the system
        // keyboard from opening when the screen appears.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        // Setup custom keyboard + editText interaction
        val customKeyboard = view!!.findViewById<CustomKeyboardView>(ViewIds.customKeyboardView)
        customKeyboard.show()
        customKeyboard.resetCardMargins()
        val editText = view!!.findViewById<PhoneNumberNoPrefixEditText>(ViewIds.phoneNumberEditText)
        // The system keyboard is hidden for this field before the custom keyboard is attached, so
        // only the custom keyboard takes input.
        KeyboardUtils.hideKeyboard(activity, editText)
        KeyboardUtils.attachCustomKeyboard(view!!.findViewById<CustomKeyboardView>(ViewIds.customKeyboardView), editText)

        editText.requestFocus()
        // The caret is placed after any existing text, so new digits are appended rather than
        // inserted at the start.
        editText.setSelection(editText.length())
    }

    private fun setupEditorListeners() {
        // Submits only when a key event is present and is a key-down. For example, a hardware
        // Enter gives IME_NULL, and its ACTION_DOWN submits while the matching ACTION_UP returns
        // false.
        view!!.findViewById<PhoneNumberNoPrefixEditText>(ViewIds.phoneNumberEditText).setOnEditorActionListener { _, actionId, event ->

            if (isNotImeActionDone(actionId) && isNotActionUnspecified(actionId)) {
                return@setOnEditorActionListener false
            }

            if (isNullOrNonZero(event?.action)) {
                return@setOnEditorActionListener false
            }

            viewModel.submitPhoneNumber()
            return@setOnEditorActionListener true
        }

        // post runs this after the work already queued on the main thread, so the caret lands at
        // the end of whatever text the field holds by then.
        view!!.findViewById<PhoneNumberNoPrefixEditText>(ViewIds.phoneNumberEditText).post {
            view!!.findViewById<PhoneNumberNoPrefixEditText>(ViewIds.phoneNumberEditText).setSelection(view!!.findViewById<PhoneNumberNoPrefixEditText>(ViewIds.phoneNumberEditText).length())
        }
    }

    private fun isNotActionUnspecified(actionId: Int) = actionId != EditorInfo.IME_NULL

    private fun isNotImeActionDone(actionId: Int) = actionId != EditorInfo.IME_ACTION_DONE

    private fun isNullOrNonZero(keyAction: Int?) = keyAction == null || keyAction != KeyEvent.ACTION_DOWN
}

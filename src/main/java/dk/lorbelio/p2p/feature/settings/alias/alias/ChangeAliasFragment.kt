/*
 * Collects a new phone number as the alias through an in-app keypad and reacts to the view model's
 * outcome. initViewModel observes state. Success builds an OTP data model and navigates to the OTP
 * destination with it in a bundle. Failures become an error notification or a full-screen prompt,
 * and an already-registered result goes back. onViewCreated submits on a done or enter key and
 * moves the cursor to the end. onResume re-attaches the custom keypad each time, and onPause
 * clears the loading flag.
 */
package dk.lorbelio.p2p.feature.settings.alias.alias

import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.AliasPhoneNumberBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.settings.alias.otp.ChangeAliasOtpDataModel
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import dk.lorbelio.p2p.widget.textview.PhoneNumberNoPrefixEditText
import javax.inject.Inject

class ChangeAliasFragment : InjectableBindingFragment<AliasPhoneNumberBinding, AliasChangeViewModel>() {

    override val layoutId: Int = R.layout.fragment_change_alias

    @Inject
    lateinit var userNotifier: NotifyFactory

    override fun initViewModel(viewModel: AliasChangeViewModel) {
        super.initViewModel(viewModel)

        // Observing with viewLifecycleOwner ties the subscription to the fragment's view. States
        // stop arriving once the view is destroyed, and a recreated view does not pile up
        // observers.
        viewModel.state.observe(
            viewLifecycleOwner,
            Observer { state ->
                when (state) {
                    is AliasChangeViewModel.ViewState.Success -> {
                        ChangeAliasOtpDataModel(
                            state.otpId,
                            state.alias
                        ).also { model ->
                            activity?.run {
                                // The bundle key string is the only link to the receiving
                                // destination's arguments, so both sides must use the same text.
                                // If the fragment has no activity, no navigation happens.
                                findNavController(R.id.navHostFragment).navigate(
                                    R.id.action_aliasFragment_to_otpFragment,
                                    bundleOf("CHANGE_ALIAS_OTP_DATA_MODEL" to model)
                                )
                            }
                        }
                    }
                    is AliasChangeViewModel.ViewState.Failure -> renderState(
                        state
                    )
                    is AliasChangeViewModel.ViewState.AlreadyRegistered -> {
                        // This goes through the activity's onBackPressed, so the same
                        // success-screen guard used by the toolbar arrow applies here.
                        activity?.onBackPressed()
                    }
                    else -> Unit
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<PhoneNumberNoPrefixEditText>(ViewIds.phoneNumberInput).run {
            // Only a key-down event with the done action or IME_NULL submits. Any other action,
            // and also a null event, returns false so default handling continues.
            setOnEditorActionListener { _, actionId, event ->
                if ((actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_NULL) ||
                    event?.action != KeyEvent.ACTION_DOWN
                ) {
                    return@setOnEditorActionListener false
                }

                viewModel.submitAlias()

                true
            }

            // The cursor move is posted to the view's queue, so it runs after the work already
            // pending on the main thread rather than during view creation.
            post(CursorToEndTask(this))
        }
    }

    /**
     * Places the cursor after the last character: with eight characters, the selection becomes 8.
     */
    private class CursorToEndTask(
        private val text: PhoneNumberNoPrefixEditText
    ) : Runnable {
        override fun run() {
            text.setSelection(text.length())
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the keypad is attached again after the user returns from
        // another screen.
        setupKeyboard()
    }

    override fun onPause() {
        super.onPause()

        // reset the loading state when leaving the screen
        viewModel.loading.value = false
    }

    private fun setupKeyboard() {
        view!!.findViewById<CustomKeyboardView>(ViewIds.customKeyboard).apply {
            hide()
            show()
        }

        val editView = view!!.findViewById<PhoneNumberNoPrefixEditText>(ViewIds.phoneNumberInput)
        editView.run {
            // The system keyboard is hidden before the input type changes, so only the custom
            // keypad stays visible.
            KeyboardUtils.hideKeyboard(activity, this)

            // do not allow default Android Keyboard events
            inputType = InputType.TYPE_NULL
            // setRawInputType sets the text class without replacing what TYPE_NULL configured.
            // Selectable text keeps a visible, movable cursor.
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            setTextIsSelectable(true)

            KeyboardUtils.attachCustomKeyboard(view!!.findViewById<CustomKeyboardView>(ViewIds.customKeyboard), this)

            // Focus goes here and the cursor moves to the end, so keypad input appends to the
            // existing number.
            requestFocus()
            setSelection(length())
        }
    }

    private fun renderState(state: AliasChangeViewModel.ViewState.Failure) {
        // NoOtp passes neither a message nor a throwable, and InvalidNumber shows a fixed
        // fill-out-phone text. GenericError hands its throwable to the notifier. FullScreenError
        // opens a prompt built from the failure's header, message and action.
        when (state) {
            is AliasChangeViewModel.ViewState.Failure.NoOtp ->
                showNotification(null, null)
            is AliasChangeViewModel.ViewState.Failure.InvalidNumber ->
                showNotification(
                    getString(R.string.new_user_fill_out_phone),
                    null
                )
            is AliasChangeViewModel.ViewState.Failure.GenericError ->
                showNotification(
                    null,
                    state.throwable
                )
            is AliasChangeViewModel.ViewState.Failure.FullScreenError ->
                showPrompt(
                    43414,
                    state.sharePointText.header,
                    state.sharePointText.message,
                    state.sharePointText.action
                )
        }
    }

    /**
     * Shows an error notification
     */
    private fun showNotification(errorMessage: String?, throwable: Throwable?) {
        // The error is anchored to the root layout as a short notification. view!! requires the
        // fragment's view to still exist.
        userNotifier.makeError(
            view!!.findViewById<ConstraintLayout>(ViewIds.root),
            throwable,
            NotifyException(),
            message = errorMessage,
            length = NotifyLength.Short,
            type = NotifyType.Error
        ).confirm()
    }

    companion object
}

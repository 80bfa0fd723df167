/*
 * Shows a phone-number entry screen driven by a RegainAccessAliasViewModel, typed on an in-app
 * keyboard instead of the system one. initViewModel subscribes to the view model's view-state
 * events, and dispatchState turns each into a prompt, a message or an error notice. Confirming the
 * blocked-phone prompt returns through onActivityResult and sends the host activity to its info
 * screen. Every resume reattaches the custom keyboard and puts the cursor at the end of the input,
 * and a done or enter action on the field calls submit. Subclasses choose the binding and view
 * model types and add observers with the observe infix.
 */
package dk.lorbelio.p2p.feature.regainaccess.alias

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.notify.showMessage
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessActivity
import dk.lorbelio.p2p.feature.regainaccess.alias.RegainAccessAliasViewModel.ViewState
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import dk.lorbelio.p2p.widget.textview.PhoneNumberNoPrefixEditText
import javax.inject.Inject
import util.exhaustive

/**
 * Every subclass shares one layout, so each view looked up through ViewIds below must exist in it
 * for all of them.
 */
abstract class AliasFragmentBase<T : ViewDataBinding, U : RegainAccessAliasViewModel>  : InjectableBindingFragment<T, U>() {

    override val layoutId: Int = R.layout.fragment_regain_access_alias

    @Inject
    lateinit var userNotifier: NotifyFactory

    override fun initViewModel(viewModel: U) {
        super.initViewModel(viewModel)
        // super runs first so the base setup is in place before state events start arriving at
        // dispatchState.
        viewModel.viewStateEvent observe ::dispatchState
    }

    /**
     * Observes with the view's lifecycle, so the observer goes with the view.
     */
    protected infix fun <V> LiveData<V>.observe(onChanged: (V) -> Unit) =
        observe(viewLifecycleOwner) { onChanged(it) }

    /**
     * The when is the function's value, so the compiler demands a branch for every ViewState
     * subtype; adding a subtype without one fails to build.
     */
    private fun dispatchState(state: ViewState) = when (state) {
        is ViewState.PhoneBlockedError -> {
            // The prompt is not cancelable, so the user must answer it, and only a primary button
            // text is supplied.
            val title = getString(R.string.regain_access_error_phone_blocked_header)
            val content = getString(R.string.regain_access_error_phone_blocked_content)
            val primaryBtnText = getString(R.string.regain_access_error_phone_blocked_primary_btn)

            // The prompt's result comes back in onActivityResult with this request code
            showPrompt(
                    requestCode = 3030,
                    title = title,
                    content = content,
                    primaryButtonText = primaryBtnText,
                    isCancelable = false)
        }
        is ViewState.InvalidAlias -> userNotifier.showMessage(requireView().findViewById<View>(ViewIds.root), getString(R.string.new_user_fill_out_phone))
        is ViewState.GenericError -> userNotifier.makeError(
                container = requireView().findViewById<ConstraintLayout>(ViewIds.root),
                exception = state.throwable,
                userNotifierInvocationPoint = NotifyException(),
                message = null,
                length = NotifyLength.Short,
                type = NotifyType.Error).confirm()
        is ViewState.HandledError -> userNotifier.showMessage(requireView().findViewById<View>(ViewIds.root), state.message)
    }.exhaustive

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // 3030 must match the request code given to showPrompt. Any other result leaves
            // the user on this screen. The host must be a RegainAccessActivity, or the cast
            // throws.
            requestCode == 3030 && resultCode == Activity.RESULT_OK -> (activity as RegainAccessActivity).navigateToInfo()
        }
    }

    /**
     * Nothing is cached at this level, so this is a no-op that subclasses may override.
     */
    override fun clearViewCache() { }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard and input setup are reapplied each time the screen
        // returns to the foreground.
        setupKeyboard()
    }

    override fun onPause() {
        super.onPause()
        // Each pause turns the button flag off, and this class never turns it back on, so whatever
        // else drives buttonEnabled must enable it again.
        viewModel.buttonEnabled.value = false
    }

    private fun setupKeyboard() {
        // Keeps the system keyboard hidden and pans the window instead of resizing it, leaving
        // room for the in-app keyboard card.
        activity?.window?.setSoftInputMode(SOFT_INPUT_STATE_HIDDEN or SOFT_INPUT_ADJUST_PAN)
        val keyboardCard = requireView().findViewById<CustomKeyboardView>(ViewIds.keyboard)
        keyboardCard.resetCardMargins()
        keyboardCard.show()
        // Closes any system keyboard already open for the field before the custom keyboard takes
        // over.
        KeyboardUtils.hideKeyboard(activity, requireView().findViewById(ViewIds.phoneNumberInput))

        requireView().findViewById<PhoneNumberNoPrefixEditText>(ViewIds.phoneNumberInput).apply {
            // TYPE_NULL stops focus from opening the system keyboard, while the raw text input
            // type and selectable text keep the cursor and selection working for input from the
            // custom keyboard.
            inputType = InputType.TYPE_NULL
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            setTextIsSelectable(true)
            KeyboardUtils.attachCustomKeyboard(keyboardCard, this)
            requestFocus()
            // The cursor goes after the last character: with 8 digits typed, setSelection(8)
            // places it at the end.
            setSelection(this@AliasFragmentBase.requireView().findViewById<PhoneNumberNoPrefixEditText>(ViewIds.phoneNumberInput).length())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Submits only for a done or enter action that carries a key-down event; a null event, a
        // key-up or any other action returns false and leaves the action unhandled here.
        requireView().findViewById<PhoneNumberNoPrefixEditText>(ViewIds.phoneNumberInput).setOnEditorActionListener { _, actionId, event ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    viewModel.submit()
                    true
                } else false
            } else false
        }

        with(requireView().findViewById<PhoneNumberNoPrefixEditText>(ViewIds.phoneNumberInput)) {
            // post defers the call until the view's queued work, such as layout, has run, so the
            // cursor lands at the end of whatever text the field holds by then.
            post {
                setSelection(this@AliasFragmentBase.requireView().findViewById<PhoneNumberNoPrefixEditText>(ViewIds.phoneNumberInput).length())
            }
        }
    }

    companion object
}

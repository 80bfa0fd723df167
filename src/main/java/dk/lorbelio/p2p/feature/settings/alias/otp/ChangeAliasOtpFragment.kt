/*
 * Collects a one-time code to confirm an alias change and reacts to the outcome reported by
 * ChangeAliasOtpViewModel. The code arrives either by typing, submitted through the editor action,
 * or from the SMS retriever broadcast, which fills the field. The view model's state drives
 * navigation. Success opens the success screen. Errors show a snackbar or start reauthorization,
 * and a successful reauthorization submits again. A FullScreenError shows a non-cancelable prompt,
 * and its OK result returns to the alias screen. The SMS receiver is registered in onStart and
 * unregistered in onStop, so autofill only works while the fragment is started.
 */
package dk.lorbelio.p2p.feature.settings.alias.otp

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import com.google.android.gms.auth.api.phone.SmsRetriever.SEND_PERMISSION
import com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.OtpSettingsBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.settings.alias.otp.ChangeAliasOtpViewModel.ChangeAliasOtpState.ErrorState
import dk.lorbelio.p2p.feature.settings.alias.otp.ChangeAliasOtpViewModel.ChangeAliasOtpState.ErrorState.FullScreenError
import dk.lorbelio.p2p.feature.settings.alias.otp.ChangeAliasOtpViewModel.ChangeAliasOtpState.ErrorState.GenericError
import dk.lorbelio.p2p.feature.settings.alias.otp.ChangeAliasOtpViewModel.ChangeAliasOtpState.ErrorState.OtpMissing
import dk.lorbelio.p2p.feature.settings.alias.otp.ChangeAliasOtpViewModel.ChangeAliasOtpState.ErrorState.Unavailable
import dk.lorbelio.p2p.feature.settings.alias.otp.ChangeAliasOtpViewModel.ChangeAliasOtpState.ErrorState.WrongOtp
import dk.lorbelio.p2p.feature.settings.alias.otp.ChangeAliasOtpViewModel.ChangeAliasOtpState.Success
import dk.lorbelio.p2p.feature.util.extensions.launchWithoutArgs
import dk.lorbelio.p2p.helper.createOtpReceiver
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
import dk.lorbelio.p2p.widget.textview.CustomTouchEditText
import util.Do
import util.exhaustive

class ChangeAliasOtpFragment : InjectableBindingFragment<OtpSettingsBinding, ChangeAliasOtpViewModel>() {
    /**
     * The getter reads layoutResId each time it is called, so it returns the layout even though
     * that field is declared below.
     */
    override val layoutId: Int
        get() = layoutResId

    /**
     * Must be set before any error reaches showNotification, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userNotifier: NotifyFactory

    private val layoutResId: Int = R.layout.fragment_change_alias_otp

    /**
     * The launcher is registered in a property initializer so that it is created while the
     * fragment is being constructed, which the Activity Result API requires. A cancelled
     * reauthorization only clears the loading state.
     */
    private val reauthorizationLauncher: ActivityResultLauncher<Bundle?> =
        registerForActivityResult(ReauthorizationContract()) {
            when (it) {
                is ReauthorizationResult.Success -> viewModel.submit()
                is ReauthorizationResult.Cancelled -> viewModel.hideLoading()
            }.exhaustive
        }

    // Fills in the OTP delivered through the SMS retriever broadcast.
    private val smsReceiver = createOtpReceiver { otp ->
        view?.findViewById<CustomTouchEditText>(ViewIds.otpEditText)?.let {
            // If the fragment has no view when the broadcast arrives, the ?. chain drops the code
            // without any effect.
            it.setText(otp)
            moveCursorToEnd(it)
        }
    }

    /**
     * post runs the selection after the pending text change has been applied. The position comes
     * from viewModel.otpInput, not from the field itself, so that input must not be longer than
     * the field's text: setSelection throws IndexOutOfBoundsException past the end.
     */
    private fun moveCursorToEnd(editText: CustomTouchEditText) {
        editText.post {
            editText.setSelection(viewModel.otpInput.value.length)
        }
    }

    /**
     * OtpMissing and WrongOtp show fixed strings with no throwable. GenericError passes only the
     * throwable with null text. FullScreenError uses request code 0xa992, which onActivityResult
     * checks for.
     */
    private fun showEvent(event: ErrorState) {
        // Unavailable starts reauthorization instead of showing a message, and a successful
        // reauthorization calls submit again.
        Do exhaustive when (event) {
            is OtpMissing -> showNotification(text = getString(R.string.new_user_fill_out_smscode), throwable = null)
            is WrongOtp -> showNotification(text = getString(R.string.error_otp_wrong), throwable = null)
            is GenericError -> showNotification(text = null, throwable = event.throwable)
            is Unavailable -> reauthorizationLauncher.launchWithoutArgs()
            is FullScreenError -> showPrompt(
                requestCode = 0xa992,
                title = event.sharePointText.header,
                content = event.sharePointText.message,
                primaryButtonText = event.sharePointText.action,
                isCancelable = false
            )
        }
    }

    /**
     * Runs from every onResume, after the view exists. It resets the custom keyboard's card
     * margins, shows the keyboard, then focuses the code field.
     */
    private fun resetKeyboardAndFocus() {
        requireView().findViewById<CustomKeyboardView>(ViewIds.keyboard).run {
            (::resetCardMargins)()
            (::show)()
        }
        requireView().findViewById<CustomTouchEditText>(ViewIds.otpEditText).requestFocus()
    }

    /**
     * The snackbar is anchored on the root ConstraintLayout with short length and error type. The
     * let returns the result of makeError, so confirm is called on what the notifier built.
     */
    private fun showNotification(text: String?, throwable: Throwable?) {
        requireView().findViewById<ConstraintLayout>(ViewIds.root).let { snackbarRoot ->
            userNotifier.makeError(
                container = snackbarRoot,
                exception = throwable,
                userNotifierInvocationPoint = NotifyException(),
                message = text,
                length = NotifyLength.Short,
                type = NotifyType.Error
            )
        }.confirm()
    }

    /**
     * Only request code 0xa992 combined with RESULT_OK navigates back to the alias screen. Every
     * other code or result falls through to super unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            0xa992 == requestCode -> {
                when {
                    Activity.RESULT_OK == resultCode -> {
                        activity?.let { activity ->
                            Navigation.findNavController(activity, R.id.navHostFragment)
                                ?.navigate(R.id.action_otpFragment_to_aliasFragment)
                        }
                    }

                    else -> {}
                }
            }

            else -> {}
        }.let {
            // The when's value is ignored. The let only ensures that super runs after the request
            // code has been handled.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Success navigates from the activity's navHostFragment, and nothing happens if the fragment
     * is detached. Every ErrorState is routed through showEvent.
     */
    override fun initViewModel(viewModel: ChangeAliasOtpViewModel) {
        super.initViewModel(viewModel)
        // The observation is bound to the fragment's own lifecycle.
        viewModel.state.observe(this) { state ->
            when (state) {
                is Success -> {
                    activity?.let { activity ->
                        Navigation.findNavController(activity, R.id.navHostFragment)
                            ?.navigate(R.id.action_otpFragment_to_successFragment)
                    }
                }

                is ErrorState -> {
                    showEvent(state)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resetKeyboardAndFocus()
    }

    override fun onStart() {
        super.onStart()
        // The SEND_PERMISSION argument limits the broadcasts this receiver accepts to senders
        // holding that permission. The null handler delivers them on the main thread.
        IntentFilter().apply {
            addAction(SMS_RETRIEVED_ACTION)
        }.let {
            activity?.registerReceiver(smsReceiver, it, SEND_PERMISSION, null)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // call must stay paired with the registration in onStart.
        activity?.unregisterReceiver(smsReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<CustomTouchEditText>(ViewIds.otpEditText).apply {
            (::setOnEditorActionListener)(
                TextView.OnEditorActionListener { _, actionId, event ->
                    when {
                        // IME_DONE comes from the soft keyboard's action button. IME_NULL is the
                        // id Android passes when Enter is pressed, together with the key event.
                        EditorInfo.IME_ACTION_DONE == actionId || EditorInfo.IME_NULL == actionId -> {
                            when {
                                // Confirms on a null event (IME action) or on ACTION_DOWN, so a key
                                // press and its matching up event submit once. Returning true
                                // consumes the event.
                                null == event || KeyEvent.ACTION_DOWN == event.action -> {
                                    true.also {
                                        viewModel.submit()
                                    }
                                }

                                else -> {
                                    // Returning false leaves the key's up event to default
                                    // handling, so it does not trigger a second submit.
                                    false
                                }
                            }
                        }

                        else -> {
                            // Other editor actions are not consumed and keep their default
                            // behaviour.
                            false
                        }
                    }
                }
            )
            // Places the cursor after any text the view model already holds once the view is
            // created.
            moveCursorToEnd(this)
        }
    }

    companion object
}

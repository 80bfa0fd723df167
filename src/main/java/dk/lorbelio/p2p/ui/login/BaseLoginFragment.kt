/*
 * Base class for login screens that turns a login view model's state into UI reactions and leaves
 * each outcome to hooks in subclasses. After initViewModel runs, three LiveData streams are
 * observed for the lifetime of the view. handleLoginEvent routes login events to the abstract
 * callbacks, handleNotification turns error states into notifications or a prompt, and share-point
 * text opens a cancelable prompt. Prompt results and SMS one-time codes come back through
 * onActivityResult. The SMS consent receiver is registered in onStart and removed in onStop, so it
 * listens only while the fragment is started.
 */
package dk.lorbelio.p2p.ui.login

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.google.android.gms.auth.api.phone.SmsRetriever
import text.TextService
import app.action.LoginAction
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.NotifyingActivity
import dk.lorbelio.p2p.ui.AuthorizedActionActivity
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.identification.UserIdentificationHandler
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.service.login.LoginService
import dk.lorbelio.p2p.feature.service.login.intrepid.IntrepidLoginService
import dk.lorbelio.p2p.helper.createConsentReceiver
import dk.lorbelio.p2p.helper.handleOtpResult
import dk.lorbelio.p2p.preferences.PersistedAlias as AliasStore
import dk.lorbelio.p2p.service.model.SharePointText
import dk.lorbelio.p2p.service.model.login.LoginResponse
import javax.inject.Inject

abstract class BaseLoginFragment<T: ViewDataBinding, U: BaseLoginViewModel>: InjectableBindingFragment<T, U>() {

    companion object {
        /**
         * These request codes tell apart the results that arrive in onActivityResult. REQUEST_OTP
         * is also given to createConsentReceiver and to handleOtpResult.
         */
        private const val REQUEST_OTP = 5533
        private const val REQUEST_ONE_TIME_LOGIN_PROMPT = 13711
        private const val REQUEST_OPERATIONAL_STATUS = 50341
        /**
         * The primary and secondary values are the same as Android's Activity.RESULT_OK (-1) and
         * RESULT_CANCELED (0).
         */
        private const val RESULT_PRIMARY_ACTION = -1
        private const val RESULT_SECONDARY_ACTION = 0
        private const val RESULT_COMPOSITE_MESSAGE_ACTION = 35703
    }

    @Inject
    lateinit var preferences: AliasStore

    @Inject
    lateinit var intrepidLoginHandler: IntrepidLoginService

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var userIdentificationHandler: UserIdentificationHandler

    @Inject
    lateinit var loginService: LoginService

    @Inject
    lateinit var viewModelFactory: TextService

    /**
     * The receiver is created once with the fragment, and this same instance is registered and
     * unregistered in every start/stop cycle.
     */
    private val smsReceiver: BroadcastReceiver = createConsentReceiver(
        REQUEST_OTP
    )

    protected abstract fun onLoginSuccess(response: LoginResponse)

    protected abstract fun onLoginChallenge(response: LoginResponse)

    protected abstract fun onLoginError(error: Throwable?)

    protected abstract fun onNavigateHome()

    protected abstract fun onNavigateHelp()

    protected abstract fun onLoginCancelled()

    protected abstract fun onOtpReceived(code: String)

    protected abstract fun onOtpRequested()

    protected abstract fun onOtpError(error: Throwable?)

    protected abstract fun onPasswordRequested()

    protected abstract fun onPasswordError(error: Throwable?)

    protected abstract fun onBiometricRequested()

    protected abstract fun onRetryRequested()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is set before the view is built, so the fragment takes part in the options-menu
        // callbacks.
        setHasOptionsMenu(true)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * It does nothing unless the host is a NotifyingActivity, and in that case it calls
     * openMainActivityAnimated.
     */
    open fun clearActivityProgress() {
        if(activity is NotifyingActivity){
            (activity as NotifyingActivity).openMainActivityAnimated()
        }
    }

    /**
     * Requires an AuthorizedActionActivity host, because any other host makes this cast throw
     * ClassCastException.
     */
    fun setActivityProgress(tokenReauthenticationCancelled:Boolean) {
        (activity as AuthorizedActionActivity).showProgress(tokenReauthenticationCancelled)
    }

    open fun handleNotification(error: BaseLoginViewModel.LoginErrorState?) {
        when (error) {
            is BaseLoginViewModel.LoginErrorState.GenericError -> {
                // GenericError passes its throwable and no message text. StringResourceError below
                // does the opposite: it passes a resolved string and no throwable.
                userNotifier.makeError(
                    requireView(),
                    error.throwable,
                    NotifyException(),
                    null,
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
            is BaseLoginViewModel.LoginErrorState.StringResourceError -> {
                val message = getString(error.message, false)

                userNotifier.makeError(
                    requireView(),
                    null,
                    NotifyException(),
                    message,
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
            is BaseLoginViewModel.LoginErrorState.OperationalStatusMessage -> {
                // The prompt is shown with isCancelable false and only one button. Its result
                // comes back under REQUEST_OPERATIONAL_STATUS, and onActivityResult takes no
                // action for that code.
                showPrompt(
                    requestCode = REQUEST_OPERATIONAL_STATUS,
                    title = error.title,
                    content = error.message,
                    primaryButtonText = getString(R.string.operational_status_ok),
                    isCancelable = false
                )
            }
            else -> Unit
        }
    }

    private fun showSharePointPrompt(sharePointText: SharePointText) {
        val header = sharePointText.header
        val message = sharePointText.message
        val primaryActionText = sharePointText.action
        val secondaryActionText = sharePointText.cancel

        // If the cancel text is null, it is passed as an empty string.
        showPrompt(
            requestCode = REQUEST_ONE_TIME_LOGIN_PROMPT,
            title = header,
            content = message,
            primaryButtonText = primaryActionText,
            secondaryButtonText = secondaryActionText ?: "",
            isCancelable = true
        )

        // The event is reset to Idle so that an observer attaching later, for example after the
        // view is recreated, receives Idle instead of the last real event. handleLoginEvent
        // ignores Idle.
        viewModel.loginEvents.value = BaseLoginViewModel.LoginEvent.Idle
    }

    open fun handleLoginEvent(event: BaseLoginViewModel.LoginEvent?) {
        // Each event type calls exactly one abstract hook, and the pairing is fixed here. For
        // example, WrongPin goes to onNavigateHelp and TooManyAttempts goes to
        // onPasswordRequested. A subclass can change the pairing only by overriding this method. A
        // null event, or an event not listed here such as Idle, does nothing.
        when (event) {
            is BaseLoginViewModel.LoginEvent.LoginNewUserSuccess -> {
                onLoginChallenge(event.loginResponse)
            }
            is BaseLoginViewModel.LoginEvent.LoginConfirmedUserSuccess -> {
                onLoginSuccess(event.loginResponse)
            }
            is BaseLoginViewModel.LoginEvent.WrongPin -> {
                onNavigateHelp()
            }
            is BaseLoginViewModel.LoginEvent.LoginNewUserFailure -> {
                onLoginError(event.throwable)
            }
            is BaseLoginViewModel.LoginEvent.TooManyAttempts -> {
                onPasswordRequested()
            }
            is BaseLoginViewModel.LoginEvent.SyncStatusFailure -> {
                onOtpError(event.throwable)
            }
            is BaseLoginViewModel.LoginEvent.SignInBlocked -> {
                onOtpRequested()
            }
            is BaseLoginViewModel.LoginEvent.Maintenance -> {
                onRetryRequested()
            }
            is BaseLoginViewModel.LoginEvent.ServiceUnavailable -> {
                onBiometricRequested()
            }
            is BaseLoginViewModel.LoginEvent.UnknownLoginError -> {
                onPasswordError(event.throwable)
            }
            is BaseLoginViewModel.LoginEvent.ShowTermsDialog -> {
                onLoginCancelled()
            }
            is BaseLoginViewModel.LoginEvent.ForceUpdate -> {
                onNavigateHome()
            }
            else -> Unit
        }
    }

    /**
     * The base setup runs first. The observers are bound to viewLifecycleOwner, so this method
     * must run after the view exists, and the observers are removed automatically when the view is
     * destroyed.
     */
    override fun initViewModel(viewModel: U) {
        super.initViewModel(viewModel)

        viewModel.loginEvents.observe(viewLifecycleOwner, Observer { event ->
            handleLoginEvent(event)
        })

        viewModel.errorState.observe(viewLifecycleOwner, Observer { state ->
            handleNotification(state)
        })

        viewModel.sharePointText.observe(viewLifecycleOwner, Observer {
            showSharePointPrompt(it)
        })
    }

    fun trackLoginStarted() {
        tracker.track(
            LoginAction.Back
        )
    }

    override fun onStart() {
        super.onStart()

        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)

        // Passing SmsRetriever.SEND_PERMISSION means only senders that hold that permission can
        // deliver the broadcast. If activity is null, nothing is registered.
        activity?.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }

    override fun onStop() {
        super.onStop()

        // This must match onStart, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        activity?.unregisterReceiver(smsReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is first offered to handleOtpResult, with REQUEST_OTP and onOtpReceived as
        // the callback. The prompt results are then checked separately below.
        handleOtpResult(requestCode = REQUEST_OTP, expectedRequestCode = requestCode, resultCode = resultCode, data = data, onOtpRecognized = ::onOtpReceived)

        when (requestCode) {
            // Only the share-point prompt's result is handled. Any other result code for that
            // prompt, and every other request code, is ignored.
            REQUEST_ONE_TIME_LOGIN_PROMPT -> when (resultCode) {
                RESULT_PRIMARY_ACTION -> userIdentificationHandler.handlePrimaryAction()
                RESULT_SECONDARY_ACTION -> userIdentificationHandler.handleSecondaryAction()
                RESULT_COMPOSITE_MESSAGE_ACTION -> userIdentificationHandler.onDialogDismissed()
            }

            else -> Unit
        }
    }

    /**
     * This is an empty hook that subclasses may override. Nothing in this class calls it.
     */
    open fun initViews() {}
}

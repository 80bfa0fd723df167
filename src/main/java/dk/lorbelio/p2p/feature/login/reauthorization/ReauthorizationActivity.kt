/*
 * Shows a bottom-sheet passcode screen that confirms the user again with a PIN or a fingerprint
 * before returning to the caller. A PIN is sent to the view model once the passcode view reports
 * it complete, either on each change or on the keyboard's done action. A fingerprint success is
 * sent after a short delay. The view model's loginResult drives error notices, passcode resets or
 * logout. Its finishEvent ends the screen with RESULT_OK and passes back the PARAM_DATA_KEY extra
 * the screen was started with. The close icon, a tap outside the sheet and hiding the sheet all go
 * through closeSheet.
 */
package dk.lorbelio.p2p.feature.login.reauthorization

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.PasscodeScreenBinding
import dk.lorbelio.p2p.LogoutReason
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.logOut
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.helper.LifecycleAwareFingerprintHandler
import dk.lorbelio.p2p.utils.security.DeviceIdStore
import dk.lorbelio.p2p.widget.passcode.PasscodeView
import app.action.LoginAction
import app.mvi.TrackingManager
import javax.inject.Inject

class ReauthorizationActivity : InjectableBindingActivity<PasscodeScreenBinding, ReauthorizationViewModel>() {

    companion object

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var userNotifier: NotifyFactory

    @LayoutRes
    override val layoutId: Int = R.layout.activity_reauthorization
    private lateinit var fingerprintHandler: LifecycleAwareFingerprintHandler

    /**
     * Only unspecified or done actions that carry a key event are handled. A null event yields
     * false, so the system processes the action itself.
     */
    private val editorActionListener =
        TextView.OnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            when (actionId) {
                EditorInfo.IME_ACTION_UNSPECIFIED,
                EditorInfo.IME_ACTION_DONE -> {
                    event?.let {
                        // Only the ACTION_DOWN half of a key press is acted on and consumed, so
                        // one press submits at most once. The up event returns false.
                        if (it.action == KeyEvent.ACTION_DOWN) {
                            val passcodeView = findViewById<PasscodeView>(R.id.pvPin)
                            // An incomplete passcode shows the too-short notice only while the
                            // field has focus. A complete one is submitted along the same path the
                            // input listener uses.
                            if (!passcodeView.isComplete && passcodeView.hasFocus()) {
                                showNotification(getString(R.string.new_user_pin_too_short), null)
                            } else if (passcodeView.isComplete) {
                                viewModel.onConfirmWithPin(passcodeView.passcode)
                            }
                            return@let true
                        }
                        return@let false
                    } ?: false
                }
                else -> false
            }
        }

    /**
     * Submits as soon as the passcode view reports complete, so the user does not need to press
     * done.
     */
    private val passcodeInputListener = object : PasscodeView.PasscodeInputListener {
        override fun onPasscodeChanged(passcodeView: PasscodeView, length: Int, passcode: String) {
            if (passcodeView.isComplete) {
                // The listener is registered only on pvPin, so this lookup reads the same view the
                // callback receives.
                val passcode = findViewById<PasscodeView>(R.id.pvPin).passcode
                viewModel.onConfirmWithPin(passcode)
            }
        }
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Dragging the sheet fully hidden is treated like pressing close, so tracking and
            // dismissal share one path.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                closeSheet()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Do nothing
        }
    }

    /**
     * Pairs with the slide_up entry in onCreate. Every finish slides the screen down, including
     * finishes from back and from finishWithResult.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.slide_up, 0)

        // The window fills the screen and can appear above the lock screen.
        window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }

        findViewById<ImageView>(R.id.close_sign_in).setOnClickListener { closeSheet() }
        // Taps on the coordinator background outside the sheet also dismiss it.
        findViewById<CoordinatorLayout>(R.id.coordinator_layout).setOnClickListener { closeSheet() }
        BottomSheetBehavior.from(findViewById<LinearLayout>(R.id.wBottomSheet)).addBottomSheetCallback(
            bottomSheetCallback
        )

        val keyguard = findViewById<FrameLayout>(R.id.wFingerprint)
        val passcodeView = findViewById<PasscodeView>(R.id.pvPin)

        // The handler shares the PIN view. On success its passcode is submitted 300 ms later
        // through postDelayed on the coordinator. On failure the PIN field is cleared and focused
        // again.
        fingerprintHandler = LifecycleAwareFingerprintHandler(
            this,
            containerView = keyguard,
            passcodeView = passcodeView,
            lifecycleOwner = this,
            onFingerprintScanSuccess = { passcode ->
                findViewById<CoordinatorLayout>(R.id.coordinator_layout).postDelayed({
                    viewModel.onConfirmWithFingerprint(passcode)
                }, 300)
            },
            onFingerprintScanFailed = { resetPasscode(findViewById<PasscodeView>(R.id.pvPin)) },
            bypassStoredCheck = false
        )

        // Must run after fingerprintHandler is assigned, because getReauthMessage reads it. Moving
        // this line earlier would throw on the uninitialized lateinit property.
        findViewById<TextView>(R.id.reauthenticate).text = getReauthMessage()

        findViewById<PasscodeView>(R.id.pvPin).setOnEditorActionListener(editorActionListener)
        findViewById<PasscodeView>(R.id.pvPin).setPasscodeInputListener(passcodeInputListener)
        // The screen starts with an empty, focused PIN field.
        resetPasscode(findViewById(R.id.pvPin))

        tracker.track(LoginAction.Dismiss)
    }

    /**
     * Both observers use the activity as lifecycle owner, so events reach it only while it is
     * active.
     */
    override fun initViewModel(viewModel: ReauthorizationViewModel) {
        super.initViewModel(viewModel)
        viewModel.finishEvent.observe(this) {
            finishWithResult()
        }

        viewModel.loginResult.observe(this) {
            applyAuthState(it)
        }
    }

    private fun resetPasscode(passcodeView: PasscodeView) {
        passcodeView.clear()
        passcodeView.requestFocus()
    }

    /**
     * Mentions fingerprint in the prompt only when the handler reports it available.
     */
    private fun getReauthMessage(): String = if (fingerprintHandler.isAvailable()) {
        getString(R.string.re_authenticate_pin_or_fingerprint_message)
    } else {
        getString(R.string.re_authenticate_pin_message)
    }

    /**
     * An incorrect PIN gets a specific message and a reset. A blocked PIN logs out with
     * PinBlocked. A blocked or missing user logs out with ForceLogout. Any other state shows a
     * notice built only from its throwable, then resets the field.
     */
    private fun applyAuthState(state: ReauthorizationViewModel.LoginState) {
        when (state) {
            is ReauthorizationViewModel.LoginState.IncorrectPin -> {
                showNotification(
                    getString(R.string.re_authenticate_error_incorrect_pin),
                    state.throwable
                )
                resetPasscode(findViewById<PasscodeView>(R.id.pvPin))
            }
            is ReauthorizationViewModel.LoginState.PinBlocked -> {
                logOut(this@ReauthorizationActivity, LogoutReason.PinBlocked)
            }
            is ReauthorizationViewModel.LoginState.UserBlocked -> {
                logOut(this@ReauthorizationActivity, LogoutReason.ForceLogout)
            }
            is ReauthorizationViewModel.LoginState.UserNotFound -> {
                logOut(this@ReauthorizationActivity, LogoutReason.ForceLogout)
            }
            else -> {
                showNotification(null, state.throwable)
                resetPasscode(findViewById<PasscodeView>(R.id.pvPin))
            }
        }
    }

    /**
     * Records the submission before closing. The PARAM_DATA_KEY Parcelable from the launch intent
     * is copied unchanged, so ReauthorizationContract can return it as Success data. If it is
     * absent, a null extra is stored.
     */
    private fun finishWithResult() {
        trackSubmission()
        val intent = Intent().apply {
            putExtra("PARAM_DATA_KEY", getIntent().getParcelableExtra<Parcelable>("PARAM_DATA_KEY"))
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Either argument may be null. applyAuthState passes a null message for unrecognised states.
     * The notice is shown inside the bottom sheet container.
     */
    private fun showNotification(message: String?, throwable: Throwable?) {
        userNotifier.makeError(
            container = findViewById<LinearLayout>(R.id.wBottomSheet),
            exception = throwable,
            userNotifierInvocationPoint = NotifyException(),
            message = message,
            length = NotifyLength.Short,
            type = NotifyType.Error
        ).confirm()
    }

    /**
     * The access token, accessibility mode and device id are read from the application instance at
     * the moment of submission.
     */
    private fun trackSubmission() {
        val tin = BaseApplication.getInstance().activeBackend.accessToken
        val accessibilityEnabled =
            BaseApplication.getInstance().accessibilityMode
        val deviceId = DeviceIdStore.getDeviceId(BaseApplication.getInstance())
        tracker.track(LoginAction.LogIn(tin, accessibilityEnabled, deviceId))
    }

    /**
     * Tracks Close, then goes back. With default back handling no result is set, so the contract
     * yields Cancelled.
     */
    fun closeSheet() {
        tracker.track(LoginAction.Close)
        onBackPressed()
    }
}

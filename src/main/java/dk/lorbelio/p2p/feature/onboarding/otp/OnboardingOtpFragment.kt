/*
 * Runs the last OTP step of onboarding. The user types or receives a code and submits it through
 * the view model, and the fragment reacts to the view model's validation result. An SMS Retriever
 * receiver is registered between onStart and onStop and writes any retrieved code straight into
 * the input field. On every onResume the custom keyboard is reset and the field gets focus, while
 * initViewModel wires the validateOtp and loading observers. A successful validation navigates
 * onward, and each error type gets its own short error notification.
 */
package dk.lorbelio.p2p.feature.onboarding.otp

import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.OtpBinding
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.onboarding.OnboardingBaseFragment
import dk.lorbelio.p2p.feature.onboarding.otp.OnboardingOtpViewModel.ValidateOtp.Error.BackendValidationFailure
import dk.lorbelio.p2p.feature.onboarding.otp.OnboardingOtpViewModel.ValidateOtp.Error.GenericError
import dk.lorbelio.p2p.feature.onboarding.otp.OnboardingOtpViewModel.ValidateOtp.Error.Expired
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.helper.createOtpReceiver
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
import dk.lorbelio.p2p.widget.textview.CustomTouchEditText
import app.features.FeatureFlags
import javax.inject.Inject

/**
 * OTP verification screen in onboarding flow
 * 
 * Displays:
 * - SMS-retriever integration for auto-detection
 * - Input field for OTP code
 */
class OnboardingOtpFragment : OnboardingBaseFragment<OtpBinding, OnboardingOtpViewModel>() {

    override val layoutId = R.layout.fragment_onboarding_otp

    /**
     * Supplies the help link; init turns the help menu on for this screen.
     */
    override fun getHelpUrl(): String = getString(R.string.registration_otp_help_url)

    /**
     * Supplies the identity number type passed to the add-identity step when signature onboarding
     * is off.
     */
    @Inject
    lateinit var countryHelper: RegionConfig

    /**
     * Its isSignatureInOnboardingEnabled flag picks the destination in navigateOnSuccess.
     */
    @Inject
    lateinit var features: FeatureFlags

    /**
     * BroadcastReceiver for OTPs retrieved through the SMS Retriever API
     * Fills the received OTP into the input field
     */
    private val smsReceiver = createOtpReceiver { otp ->
        view?.findViewById<CustomTouchEditText>(ViewIds.etOtp)?.apply {
            // The field is found through view with a safe call, so a code that arrives while the
            // fragment has no view is dropped.
            setText(otp)
            moveCaretToEnd()
        }
    }

    init {
        setShowHelpMenu(true)
    }

    override fun initViewModel(viewModel: OnboardingOtpViewModel) {
        super.initViewModel(viewModel)

        // Success moves to the next step, and every Error subtype is routed to showValidation.
        viewModel.validateOtp.observe(viewLifecycleOwner) {
            when (it) {
                is OnboardingOtpViewModel.ValidateOtp.Success -> navigateOnSuccess()
                is OnboardingOtpViewModel.ValidateOtp.Error -> showValidation(it)
            }
        }

        // isLoading is not read. Any change ends the transitions running on the root's parent and
        // starts a new delayed one, so the next layout change under it is animated. Ending first
        // keeps transitions from stacking.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            TransitionManager.endTransitions(view!!.findViewById<ConstraintLayout>(ViewIds.root).parent as ViewGroup)
            TransitionManager.beginDelayedTransition(view!!.findViewById<ConstraintLayout>(ViewIds.root).parent as ViewGroup)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard setup is redone after coming back from another
        // screen or app.
        setupKeyboard()
    }

    override fun onStart() {
        super.onStart()
        // Passing SmsRetriever.SEND_PERMISSION means only broadcasters holding that permission can
        // deliver to the receiver. onStop undoes this registration, so the two calls must stay
        // paired in these lifecycle callbacks.
        activity?.registerReceiver(smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null)
    }

    override fun onStop() {
        super.onStop()
        activity?.unregisterReceiver(smsReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Submits only when the action is DONE or IME_NULL and a key event with ACTION_DOWN is
        // present. A null event or a key-up returns false, so one key press submits once rather
        // than on both down and up.
        view.findViewById<CustomTouchEditText>(ViewIds.etOtp).setOnEditorActionListener { _, actionId, event ->
            when {
                (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) && event?.action == KeyEvent.ACTION_DOWN -> {
                    viewModel.onSubmit()
                    true
                }

                else -> false
            }
        }

        view.findViewById<CustomTouchEditText>(ViewIds.etOtp).apply {
            // Places the caret after any OTP text already in the field when the view is created.
            moveCaretToEnd()
        }
    }

    /**
     * Configures custom keyboard
     */
    private fun setupKeyboard() {
        // ADJUST_PAN with STATE_HIDDEN keeps the system soft keyboard closed while the custom
        // keyboard view is shown, and the window pans instead of resizing.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        view!!.findViewById<CustomKeyboardView>(ViewIds.keyboard).apply {
            hide()
            show()
        }
        view!!.findViewById<CustomTouchEditText>(ViewIds.etOtp).requestFocus()
    }

    /**
     * Moves text cursor to end of input field
     */
    private fun CustomTouchEditText.moveCaretToEnd() {
        // Posted so the selection is set after the pending text change is applied. The index is
        // the length of viewModel.otp, not of the field's own text, and that value must be
        // non-null. For example, an otp of "1234" puts the caret at 4.
        post { setSelection(viewModel.otp.value!!.length) }
    }

    /**
     * Reports this screen as the final onboarding step.
     */
    override fun isLastStep(): Boolean = true

    /**
     * Handles OTP validation errors
     */
    private fun showValidation(error: OnboardingOtpViewModel.ValidateOtp.Error) {
        // GenericError shows its throwable. Expired and BackendValidationFailure pass no exception
        // and show fixed strings: new_user_fill_out_smscode and error_otp_wrong.
        when (error) {
            is GenericError -> {
                userNotifier.makeError(
                    view!!.findViewById<ConstraintLayout>(ViewIds.root),
                    error.throwable,
                    NotifyException(),
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }

            is Expired -> {
                userNotifier.makeError(
                    view!!.findViewById<ConstraintLayout>(ViewIds.root),
                    exception = null,
                    userNotifierInvocationPoint = NotifyException(),
                    message = getString(R.string.new_user_fill_out_smscode),
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }

            is BackendValidationFailure -> {

                userNotifier.makeError(
                    view!!.findViewById<ConstraintLayout>(ViewIds.root),
                    exception = null,
                    userNotifierInvocationPoint = NotifyException(),
                    message = getString(R.string.error_otp_wrong),
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
        }
    }

    /**
     * Navigates to next onboarding step after successful validation
     */
    private fun navigateOnSuccess() {
        // With the flag on, the flow goes to FTN info with no arguments. Otherwise it goes to
        // add-identity with the region's identity number type.
        if (features.isSignatureInOnboardingEnabled) {
            navigate(OnboardingOtpFragmentDirections.toFtnInfo())
        } else {
            navigate(OnboardingOtpFragmentDirections.toAddIdentity(countryHelper.getIdentityNumberType()))
        }
    }
}

/*
 * Runs the final onboarding step, where the user types a PIN into two passcode fields, first entry
 * and then confirmation. onViewCreated builds a PasscodeEntryController over those fields, and a
 * confirmed PIN goes to viewModel.onNext. The view model answers on two streams. activationState
 * events lead to the success screen, the blocked end screen, a web prompt, or an event posted to
 * the activity-scoped OnboardingViewModel. errorState shows a notification and clears the input.
 * The prompt's result returns through onActivityResult. Methods that touch chain must run after
 * onViewCreated has assigned it.
 */
package dk.lorbelio.p2p.feature.onboarding.pin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ViewFlipper
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import util.Do
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.PinBinding
import dk.lorbelio.p2p.feature.base.livedata.NonNullObserver
import dk.lorbelio.p2p.feature.component.prompt.showWebPrompt
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.onboarding.OnboardingActivity
import dk.lorbelio.p2p.feature.onboarding.OnboardingBaseFragment
import dk.lorbelio.p2p.feature.onboarding.OnboardingViewModel
import dk.lorbelio.p2p.feature.onboarding.end.OnboardingEndDefaultTexts
import dk.lorbelio.p2p.feature.onboarding.pin.OnboardingPinViewModel.UiEvent
import dk.lorbelio.p2p.feature.onboarding.pin.OnboardingPinViewModel.ErrorState
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.service.model.SharePointText
import dk.lorbelio.p2p.ui.utils.passcode.PasscodeEntryController
import dk.lorbelio.p2p.ui.utils.passcode.PasscodeSelector
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
import dk.lorbelio.p2p.widget.passcode.PasscodeView
import app.features.FeatureFlags
import app.action.LoginAction

/**
 * The fragment showing a PIN entry area.
 */
class OnboardingPinFragment : OnboardingBaseFragment<PinBinding, OnboardingPinViewModel>(){

    lateinit var featureFlags: FeatureFlags

    /**
     * Scoped to the host activity and shared with it, so the full-ID and cancel events posted here
     * reach the wider onboarding flow.
     */
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()

    @LayoutRes
    override val layoutId: Int = R.layout.fragment_onboarding_pin

    /**
     * Assigned only in onViewCreated. resetPasscodeInput and onBackPressed use it, so calling
     * either before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var chain: PasscodeEntryController

    init {
        // Set in init, before any lifecycle callback; the menu's target comes from getHelpUrl.
        setShowHelpMenu(true)
    }

    override fun getHelpUrl() = getString(R.string.registration_pin_help_url)

    override fun isLastStep() = true

    private fun getOnboardingActivity(): OnboardingActivity {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        return activity as OnboardingActivity
    }

    override fun initViewModel(viewModel: OnboardingPinViewModel) {
        super.initViewModel(viewModel)
        // Observed on viewLifecycleOwner, so events stop arriving once the view is destroyed.
        viewModel.activationState.observe(
            viewLifecycleOwner,
            NonNullObserver { handleEvent(it) }
        )
        // A null state does nothing. A non-null state shows its error and then wipes both fields,
        // so the user enters and confirms the PIN again.
        viewModel.errorState.observe(viewLifecycleOwner) { validationState ->
            validationState?.let {
                handleError(it)
                resetPasscodeInput()
            }
        }
    }

    /**
     * ErrorWithMessage shows its text with no throwable, and GenericError passes the throwable with
     * no text. Any other ErrorState shows nothing.
     */
    private fun handleError(state: ErrorState) {
        if (state is ErrorState.ErrorWithMessage) {
            // The non-null assertion needs the fragment's view to be present when an error
            // arrives.
            userNotifier.makeError(
                view?.findViewById<ConstraintLayout>(ViewIds.root)!!,
                null,
                NotifyException(),
                state.message,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
        } else if (state is ErrorState.GenericError) {
            userNotifier.makeError(
                view?.findViewById<ConstraintLayout>(ViewIds.root)!!,
                state.throwable,
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
        }
    }

    private fun handleEvent(event: UiEvent) {
        // Both failure cases, unknown reason and pending approval, end on the same blocked screen.
        // Only the four events handled by helper methods clear loadingState. The full-ID, cancel
        // and missing-address events leave it as it is.
        Do exhaustive when (event) {
            is UiEvent.UserActivated -> onSuccess(event.pin)
            is UiEvent.UserActivationFailureReasonUnknown -> onBlocked(event.pageId)
            is UiEvent.UserPendingApproval -> onRejected(event.pageId)
            is UiEvent.UserRequiresAdditionalIdentification -> onPrompt(event.sharePointText)
            is UiEvent.ContinueWithFullIdFlow -> onboardingViewModel.postFullIdEvent(event.isAddressAbroad)
            UiEvent.ActivationFailedEvent -> onboardingViewModel.postCancelEvent()
            UiEvent.MissingAddressEvent -> (activity as OnboardingActivity).startFurtherIdentification()
        }
    }

    private fun onSuccess(pin: String) {
        viewModel.loadingState.value = false
        // The PIN travels onward as the "pin" string argument built by
        // OnboardingPinFragmentDirections.
        navigate(OnboardingPinFragmentDirections.toSuccess(pin))
    }

    private fun onBlocked(pageId: String) {
        viewModel.loadingState.value = false
        // The pageId is passed through unchanged to the end screen.
        showRegistrationBlocked(pageId)
    }

    private fun onRejected(pageId: String) {
        viewModel.loadingState.value = false
        // Does the same as onBlocked: it clears loading and shows the same blocked screen.
        showRegistrationBlocked(pageId)
    }

    private fun onPrompt(text: SharePointText) {
        viewModel.loadingState.value = false
        showPrompt(text.header, text.message, text.action)
    }

    private fun showRegistrationBlocked(pageId: String) {
        // The end screen gets the generic blocked title, message and button texts, plus the pageId
        // that came with the event.
        navigate(
            OnboardingPinFragmentDirections.toEndOnboarding(
                OnboardingEndDefaultTexts(
                    getString(R.string.registration_blocked_title),
                    getString(R.string.registration_blocked_message),
                    getString(R.string.registration_blocked_button)
                ),
                pageId
            )
        )
    }

    // The prompt's result comes back through onActivityResult with ACTIVATION_REQUEST_CODE
    private fun showPrompt(title: String, message: String, action: String) {
        // The prompt cannot be dismissed by cancelling, but its config is copied with a close
        // button enabled.
        showWebPrompt(ACTIVATION_REQUEST_CODE, title, message, action, isCancelable = false) {
            it.copy(hasCloseButton = true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts from empty fields and a visible keyboard, including the return from
        // the web prompt.
        resetPasscodeInput()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the loading flag so it does not stay set after this view is gone.
        viewModel.loadingState.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val passcodeLabelSelector = PasscodeSelector.PasscodeSelectorFactory.create(
            this.view?.findViewById<ViewFlipper>(ViewIds.w_flipper),
            0
        )
        // The two PasscodeViews are passed in order: the initial entry, then the confirmation.
        chain = PasscodeEntryController.create(
            passcodeLabelSelector,
            object : PasscodeEntryController.PasscodeEntryListener {

                override fun showError(
                    label: String?,
                    throwable: Throwable?,
                    userNotifierInvocationPoint: NotifyException
                ) {
                    // Reports controller-side errors, such as entries that do not match, the same
                    // way as view-model errors, then clears the input.
                    userNotifier.makeError(
                        this@OnboardingPinFragment.view?.findViewById<ConstraintLayout>(ViewIds.root)!!,
                        throwable,
                        NotifyException(),
                        label,
                        NotifyLength.Short,
                        NotifyType.Error
                    ).confirm()
                    resetPasscodeInput()
                }

                override fun onPasscodeConfirmed(passcode: String) {
                    // Verify is tracked when both entries are confirmed. Submit, below, is tracked
                    // when a single field is filled.
                    tracker.track(LoginAction.Verify)
                    // Starts activation; the outcome returns asynchronously through
                    // activationState or errorState.
                    viewModel.onNext(passcode)
                }

                override fun onPasscodeFilled(passcode: PasscodeView?) {
                    tracker.track(LoginAction.Submit)
                }
            },
            true,
            *arrayOf(
                this.view?.findViewById<PasscodeView>(ViewIds.pin_initial),
                this.view?.findViewById<PasscodeView>(ViewIds.pin_confirm)
            )
        )
    }

    private fun resetPasscodeInput() {
        // The controller is reset and then cleared, and after that the keyboard's card margins are
        // restored and the keyboard is shown again.
        chain.reset()
        chain.clear()
        val keyboard = view?.findViewById<CustomKeyboardView>(ViewIds.keyboard)!!
        keyboard.resetCardMargins()
        keyboard.show()
    }

    override fun onBackPressed(): Boolean {
        // Back first erases any entered digits. Only when there is nothing to erase does the base
        // class handle navigation.
        return (chain.clearIfNotEmpty() || super.onBackPressed())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handlePinResult(requestCode, resultCode)
    }

    private fun handlePinResult(requestCode: Int, resultCode: Int) {
        // Results for any other request code are ignored here.
        when (requestCode) {
            ACTIVATION_REQUEST_CODE -> {
                when (resultCode) {
                    // RESULT_OK submits further identification. Any other result, including
                    // cancellation, ends registration through the activity.
                    Activity.RESULT_OK -> viewModel.submitFurtherIdentification()
                    else -> getOnboardingActivity().finishAfterRegistration()
                }
            }
        }
    }

    companion object {
        /**
         * The same constant both opens the prompt and filters its result, so the two must stay in
         * step.
         */
        private const val ACTIVATION_REQUEST_CODE = 7313
    }
}

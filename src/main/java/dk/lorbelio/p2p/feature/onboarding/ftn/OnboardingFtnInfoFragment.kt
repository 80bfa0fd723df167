/*
 * Runs one onboarding step that launches an external identity-provider sign-in and reacts to its
 * outcome. A button click asks OnboardingFtnInfoViewModel to start, and its observed state drives
 * what happens next: a ReceivedUrl opens IdentityProviderIdentificationActivity for result, and
 * Authenticated moves on to email creation. Results from that activity, and from the two prompts
 * this fragment shows, all come back through onActivityResult and are told apart by request code.
 * The activity-scoped OnboardingViewModel is shared with the host activity and is used to
 * re-verify onboarding or show a message when the flow ends here.
 */
package dk.lorbelio.p2p.feature.onboarding.ftn

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.FtnOnboardingBinding
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.component.prompt.PromptTexts
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderIdentificationActivity
import dk.lorbelio.p2p.feature.identification.provider.handleResult
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.onboarding.OnboardingActivity
import dk.lorbelio.p2p.feature.onboarding.OnboardingBaseFragment
import dk.lorbelio.p2p.feature.onboarding.OnboardingViewModel
import dk.lorbelio.p2p.feature.onboarding.ftn.OnboardingFtnInfoViewModel.ViewState.Authenticated
import dk.lorbelio.p2p.feature.onboarding.ftn.OnboardingFtnInfoViewModel.ViewState.Failure
import dk.lorbelio.p2p.feature.onboarding.ftn.OnboardingFtnInfoViewModel.ViewState.Loading
import dk.lorbelio.p2p.feature.onboarding.ftn.OnboardingFtnInfoViewModel.ViewState.OtherIssue
import dk.lorbelio.p2p.feature.onboarding.ftn.OnboardingFtnInfoViewModel.ViewState.ReceivedUrl
import dk.lorbelio.p2p.feature.onboarding.ftn.OnboardingFtnInfoViewModel.ViewState.UserAlreadyExists
import dk.lorbelio.p2p.feature.onboarding.identity.OnboardingIdentityFragmentDirections
import dk.lorbelio.p2p.feature.util.extensions.linkifyMarkedText
import dk.lorbelio.p2p.feature.util.extensions.navigateWithoutOptions
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.SharePointText
import app.links.LinkOpener
import util.exhaustive

class OnboardingFtnInfoFragment : OnboardingBaseFragment<FtnOnboardingBinding, OnboardingFtnInfoViewModel>() {

    companion object {}

    override fun isLastStep() = false
    override val layoutId = R.layout.fragment_onboarding_ftn_info
    override fun getHelpUrl() = ""

    /**
     * activityViewModels scopes this instance to the host activity, so it is the same object other
     * fragments of that activity see, not one owned by this fragment.
     */
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()

    init {
        setShowHelpMenu(true)
    }

    override fun initViewModel(viewModel: OnboardingFtnInfoViewModel) {
        super.initViewModel(viewModel)

        // Observing with viewLifecycleOwner ends the observer when the view is destroyed, so a
        // recreated view does not stack observers; it also means this must run while the fragment
        // has a view.
        viewModel.state.observe(
            viewLifecycleOwner,
            {
                // The when is the receiver of exhaustive and so is an expression, which makes
                // Kotlin demand a branch for every ViewState subtype; Loading deliberately does
                // nothing.
                when (it) {
                    is Loading -> {
                    }
                    is ReceivedUrl -> startIdentityProviderActivity(it.url)
                    is UserAlreadyExists -> showSsnAlreadyExistsPrompt()
                    is OtherIssue -> showSharePointMessage(it.text)
                    is Failure.AuthUrlFailed, is Failure.GenericFailure, is Failure.SharePointFailed -> {
                        // All three failure kinds show the same short error with a fresh
                        // NotifyException and no message, so the user cannot tell them apart.
                        requireView().findViewById<ConstraintLayout>(ViewIds.root).also { layout ->
                            userNotifier.makeError(layout, null, NotifyException(), null, NotifyLength.Short, NotifyType.Error).confirm()
                        }
                    }
                    is Authenticated -> {
                        navigateWithoutOptions(OnboardingIdentityFragmentDirections.toCreateEmail())
                    }
                }.exhaustive
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val button = requireView().findViewById<Button>(ViewIds.button)
        button.setOnClickListener {
            // The click only asks the view model to start; the URL to open arrives later as a
            // ReceivedUrl state.
            viewModel.onFtnInitiated()
        }

        val info = requireView().findViewById<TextView>(ViewIds.tvInfo)
        // The callback opens the URL held in a string resource, handing userNotifier to
        // LinkOpener.
        info.linkifyMarkedText {
            val link = getString(R.string.onboarding_ftn_info_button_link)
            LinkOpener.openLinkFromFragment(this, link, userNotifier)
        }
    }

    private fun startIdentityProviderActivity(url: String) {
        // These texts are not shown here; they are passed to the identity-provider activity as its
        // cancellation prompt.
        val dialogTexts = PromptTexts(
            title = getString(R.string.new_user_close_flow_accept_title),
            content = getString(R.string.new_user_close_flow_accept),
            primaryButtonText = getString(R.string.new_user_close_flow_continue),
            secondaryButtonText = getString(R.string.new_user_close_flow_cancel)
        )
        val intent = IdentityProviderIdentificationActivity.createIntent(
                context = requireContext(),
                authorizeUrl = url,
                cancellationPromptTexts = dialogTexts
        )
        // The result of this launch comes back to onActivityResult under this request code.
        startActivityForResult(intent, 13717)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its request code, is first given to handleResult and then checked
        // against the prompt codes below, so both stages see each result.
        handleResult(
                requestCode,
                resultCode,
                data,
                onSuccess = {
                    viewModel.onFtnValidated(it)
                },
                onError = { serviceError ->
                    val layout = requireView().findViewById<ConstraintLayout>(ViewIds.root)
                    val context = layout.context
                    val errorMessage = context.getString(
                            when (serviceError.errorType) {
                                // Each error type picks a message, with unlisted kinds sharing the
                                // generic one; a non-empty errorId is then appended, so a timeout
                                // with errorId "E1" reads as the timeout message followed by "
                                // (E1)", while a null or empty id leaves the message alone.
                                ServiceError.ErrorType.Connection -> R.string.error_no_internet_connection_message
                                ServiceError.ErrorType.Timeout -> R.string.error_network_timeout_connection
                                ServiceError.ErrorType.Io -> R.string.error_communication_timed_out
                                ServiceError.ErrorType.TooManyRequests -> R.string.error_too_many_requests
                                ServiceError.ErrorType.Backend,
                                ServiceError.ErrorType.AccessTokenExpired,
                                ServiceError.ErrorType.NotFound,
                                ServiceError.ErrorType.HighRiskActionAuthorization,
                                ServiceError.ErrorType.Unknown -> R.string.error_generic_error
                            }
                    ).exhaustive.let { errorText ->
                        serviceError.errorId?.let { errorId ->
                            if (errorId.isNotEmpty()) "$errorText ($errorId)" else errorText
                        } ?: errorText
                    }
                    userNotifier.makeErrorDetails(
                        layout,
                        // Details point at the place where the error was reported
                        ErrorDetails(errorMessage, invocationPoint = NotifyException().stackTrace[0].let { element ->
                            "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
                        }, serviceError = serviceError),
                        length = NotifyLength.Short,
                        type = NotifyType.Error).confirm()
                },
                onCancelled = {
                    continueFlow()
                }
        )

        // These codes must match the ones passed to showPrompt and must stay distinct from
        // 13717, or one result would be routed to two handlers.
        when (requestCode) {
            // Prompt shown when the SSN is already registered
            4111 -> {
                // Result codes other than OK and CANCELED are ignored here.
                when (resultCode) {
                    // The host activity must be an OnboardingActivity, otherwise this cast throws.
                    Activity.RESULT_OK -> {
                        (activity as OnboardingActivity).startRegainAccess()
                    }
                    Activity.RESULT_CANCELED -> {
                        cancelFlow()
                    }
                }
            }
            // SharePoint message prompt
            4222 -> if (resultCode == Activity.RESULT_OK) {
                // Only OK re-verifies onboarding; any other result leaves the step as it is.
                onboardingViewModel.verifyOnboarding()
            }
        }
    }

    private fun cancelFlow() {
        // The message id is passed through to the shared view model unchanged.
        onboardingViewModel.showMessage(102)
    }

    private fun continueFlow() {
        // Reached when the identity-provider activity reports a cancellation; onboarding is
        // re-verified rather than ended.
        onboardingViewModel.verifyOnboarding()
    }

    private fun showSharePointMessage(text: SharePointText) {
        // The prompt has a single action and cannot be dismissed, so the user has to press that
        // action to close it.
        showPrompt(
            4222,
            text.header,
            text.message,
            text.action,
            isCancelable = false
        )
    }

    private fun showSsnAlreadyExistsPrompt() {
        val title = getString(R.string.new_user_ssn_already_exists_title)
        val message = getString(R.string.new_user_ssn_already_exists_message)
        val primaryAction = getString(R.string.new_user_ssn_already_exists_btn_regain_access)
        val secondaryAction = getString(R.string.new_user_ssn_already_exists_btn_log_in)

        // This prompt offers two actions and cannot be dismissed; its outcome is handled under
        // request code 4111 in onActivityResult.
        showPrompt(
            4111,
            title, message, primaryAction, secondaryAction,
            isCancelable = false)
    }
}

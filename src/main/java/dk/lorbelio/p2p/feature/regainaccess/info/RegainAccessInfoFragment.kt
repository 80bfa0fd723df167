/*
 * Drives the regain-access info screen by observing its view model's LiveData and turning each
 * emission into a navigation, a prompt, a launched activity or an error notice. An authorize URL
 * launches the identity-provider activity for a result. A successful result passes the returned
 * callback URL back to the view model through submitCallbackUrl. Typed SSN input is copied into
 * the activity-scoped RegainAccessViewModel. Error states open non-cancelable prompts, and their
 * confirmations return through onActivityResult, told apart by the companion's request codes.
 */
package dk.lorbelio.p2p.feature.regainaccess.info

import app.action.LoginAction
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.RegainAccessInfoBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.PromptTexts
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.error.toErrorDetails
import dk.lorbelio.p2p.feature.identification.provider.IdentityProviderIdentificationActivity
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessActivity
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessViewModel
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.helper.TestEnvironment
import dk.lorbelio.p2p.helper.startSmsListening
import dk.lorbelio.p2p.helper.startSmsRetrieval
import dk.lorbelio.p2p.service.model.ServiceError
import util.exhaustive
import app.features.FeatureFlags
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_regain_access_info.*
import app.mvi.TrackingManager

class RegainAccessInfoFragment : InjectableBindingFragment<RegainAccessInfoBinding, RegainAccessInfoViewModel>() {

    override val layoutId: Int = R.layout.fragment_regain_access_info

    /**
     * Obtained with activityViewModels, so it belongs to the host activity, outlives this fragment
     * and is the same instance that other fragments of that activity get.
     */
    private val regainAccessViewModel: RegainAccessViewModel by activityViewModels()

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var helper: RegionConfig

    @Inject
    lateinit var features: FeatureFlags

    /**
     * Every observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed and
     * is not registered twice when the view is recreated.
     */
    override fun initViewModel(viewModel: RegainAccessInfoViewModel) {
        super.initViewModel(viewModel)

        viewModel.getNavigateEvent().observe(viewLifecycleOwner, Observer {
            navigateToCompletion()
        })
        // An empty token is not an error: navigateAfterAuthentication then routes to the card
        // alias flow.
        viewModel.getSsnToken().observe(viewLifecycleOwner, Observer { alias ->
            navigateAfterAuthentication(alias)
        })
        // Each authorize URL is tracked as a login start and opens the provider activity at once.
        // SMS listening is started alongside it, except under test.
        viewModel.getAuthorizeUrl().observe(viewLifecycleOwner, Observer { authUrl ->
            tracker.track(LoginAction.Start)
            showCloseFlowPrompt(authUrl)

            // Skipped when running in a test environment
            if (!TestEnvironment.isTestEnvironment()) {
                startSmsListening(requireContext())
            }
        })
        // The SSN goes into the shared activity view model before tracking, so later screens can
        // read it.
        viewModel.getSsnInput().observe(viewLifecycleOwner, Observer { ssn ->
            regainAccessViewModel.setAlias(ssn)
            tracker.track(LoginAction.Edit)

            // Skipped when running in a test environment
            if (!TestEnvironment.isTestEnvironment()) {
                startSmsRetrieval(requireContext())
            }
        })
        viewModel.getErrorEvent().observe(viewLifecycleOwner, Observer { errorState ->
            handleViewState(errorState)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after super.onViewCreated because the synthetic withCardButton lookup needs
        // the created view.
        if (features.isForgotPinCardFlowDisabled()) { withCardButton.visibility = View.GONE }
    }

    private fun handleViewState(errorState: RegainAccessInfoViewModel.ErrorState) {
        when (errorState) {
            is RegainAccessInfoViewModel.ErrorState.NoWalletError -> showNoWalletError()
            is RegainAccessInfoViewModel.ErrorState.UserBlockedError -> showUserBlockedError()
            is RegainAccessInfoViewModel.ErrorState.GenericError -> {
                // Generic failures get only a short transient notice in root, not a blocking
                // prompt.
                userNotifier.makeError(
                    root,
                    exception = errorState.throwable,
                    userNotifierInvocationPoint = NotifyException(),
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
        }.exhaustive
    }

    /**
     * The prompt texts are not shown here; they are handed to the provider activity for it to use.
     * The result comes back under PROVIDER_ID_REQUEST_CODE.
     */
    private fun showCloseFlowPrompt(authorizeUrl: String) {
        val promptTexts = PromptTexts(
            title = getString(R.string.regain_access_close_flow_accept_title),
            content = getString(R.string.regain_access_close_flow_accept_text),
            primaryButtonText = getString(R.string.regain_access_close_flow_continue),
            secondaryButtonText = getString(R.string.regain_access_close_flow_cancel)
        )

        tracker.track(LoginAction.Finish)

        val intent = IdentityProviderIdentificationActivity.createIntent(
            requireContext(),
            authorizeUrl,
            promptTexts,
            shouldEnableLogoutHandler = false
        )

        startActivityForResult(intent, PROVIDER_ID_REQUEST_CODE)
    }

    private fun showNoWalletError() {
        // This prompt is non-cancelable. A RESULT_OK under its request code ends the activity
        // through finishWithError.
        showPrompt(
            requestCode = REQUEST_CODE_PROMPT_DIALOG_NO_WALLET_ERROR,
            title = getString(R.string.regain_access_no_wallet_error_title),
            content = getString(R.string.regain_access_no_wallet_error_legal_text),
            primaryButtonText = getString(R.string.regain_access_no_wallet_error_primary_btn),
            isCancelable = false
        )
    }

    private fun showUserBlockedError() {
        // A RESULT_OK under this request code returns the activity to its info step and opens the
        // dialer.
        showPrompt(
            requestCode = REQUEST_CODE_PROMPT_DIALOG_BLOCKED_ERROR,
            title = getString(R.string.regain_access_user_blocked_error_title),
            content = getString(R.string.regain_access_user_blocked_error_text),
            primaryButtonText = getString(R.string.regain_access_user_blocked_error_primary_btn),
            isCancelable = false
        )
    }

    /**
     * For example, alias "abc" navigates to toAlias with ssnToken "abc", while "" goes to
     * toWithCardAlias.
     */
    private fun navigateAfterAuthentication(alias: String) {
        if (alias.isNotEmpty()) {
            findNavController().navigate(RegainAccessInfoDirections.toAlias(ssnToken = alias))
        } else {
            findNavController().navigate(RegainAccessInfoDirections.toWithCardAlias())
        }
    }

    private fun navigateToCompletion() {
        findNavController().navigate(RegainAccessInfoDirections.toWithCardInfo())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The three request-code checks are independent ifs. Because the codes are distinct, at
        // most one block runs for a given result.
        if (PROVIDER_ID_REQUEST_CODE == requestCode) {
            // Any other result code, such as Activity.RESULT_CANCELED (0), does nothing.
            when (resultCode) {
                SUCCESS_CALLBACK_CODE -> {
                    // The callback URL is passed on to the view model unchanged.
                    val callbackUrl = data?.getStringExtra("KEY_CALLBACK_URL")!!

                    viewModel.submitCallbackUrl(callbackUrl)
                }

                ERROR_CODE -> {
                    // The ServiceError is converted to displayable details against the same root
                    // container the notice appears in.
                    val serviceError = data?.getParcelableExtra<ServiceError>("KEY_SERVICE_ERROR_EXTRA")!!
                    val rootView = root
                    userNotifier.makeErrorDetails(
                        container = rootView,
                        errorDetails = serviceError.toErrorDetails(rootView),
                        length = NotifyLength.Short,
                        type = NotifyType.Error
                    ).confirm()
                }
            }
        }

        if (REQUEST_CODE_PROMPT_DIALOG_NO_WALLET_ERROR == requestCode && resultCode == Activity.RESULT_OK) {
            (activity as RegainAccessActivity).finishWithError()
        }

        if (REQUEST_CODE_PROMPT_DIALOG_BLOCKED_ERROR == requestCode && resultCode == Activity.RESULT_OK) {
            (activity as RegainAccessActivity).navigateToInfo()
            // When no app resolves the dial intent, the thrown ActivityNotResolvedException is
            // shown as a short error carrying its message.
            try {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                ActivityLauncher.startActivitySafely(activity, Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.log_in_failure_otp_blocked_number))))
            } catch (e: ActivityNotResolvedException) {
                userNotifier.makeError(
                    container = root,
                    exception = null,
                    userNotifierInvocationPoint = NotifyException(),
                    message = e.localizedMessage,
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
        }
    }

    /**
     * The request codes must stay distinct from each other, because onActivityResult routes solely
     * by them. Result codes 1 and 2 are the provider activity's success and error outcomes.
     */
    companion object {
        private const val PROVIDER_ID_REQUEST_CODE = 13717
        private const val REQUEST_CODE_PROMPT_DIALOG_NO_WALLET_ERROR = 4370
        private const val REQUEST_CODE_PROMPT_DIALOG_BLOCKED_ERROR = 5303
        private const val SUCCESS_CALLBACK_CODE = 1
        private const val ERROR_CODE = 2
    }
}

/*
 * Shows the 3-D Secure page from the navigation arguments in a web view and turns the outcome into
 * an OnlinePaymentStatus for the previous screen. setupWebView wires the page to a JavaScript
 * bridge and to client callbacks. Load errors pass through the view model's resultCode into a
 * delayed snackbar whose action reloads the page. Both a Completed view state and the view model's
 * completionEvent end in returnStatus, which stores the status as a back stack result and pops
 * this screen. A back press opens a cancel dialog, and onActivityResult handles request code 5321,
 * closing the flow through the activity-scoped OnlinePaymentViewModel on RESULT_OK.
 */
package dk.lorbelio.p2p.feature.online.payment.threedsecure

import app.action.PaymentFailureReason
import app.mvi.TrackingManager
import android.annotation.SuppressLint
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.buildinfo.BuildEnvironmentChecker
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ThreeDSecureWebBinding
import dk.lorbelio.p2p.feature.base.livedata.throttle
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentViewModel
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReason
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentStatus
import dk.lorbelio.p2p.feature.online.payment.showLoadErrorSnackbar
import dk.lorbelio.p2p.feature.online.payment.showUserCancelDialog
import dk.lorbelio.p2p.feature.online.payment.threedsecure.OnlineThreeDSecureViewModel.ViewState
import dk.lorbelio.p2p.feature.util.extensions.setBackStackResult
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.utils.log.WebViewConsoleClient
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnlineThreeDSecureFragment :
    InjectableBindingFragment<ThreeDSecureWebBinding, OnlineThreeDSecureViewModel>() {

    override val layoutId: Int = R.layout.fragment_online_three_d_secure

    override fun clearViewCache() {}

    /**
     * navArgs builds the args lazily through OnlineThreeDSecureFragmentArgs.fromBundle, so the
     * first read throws if a required argument is missing.
     */
    val args: OnlineThreeDSecureFragmentArgs by navArgs()

    @Inject
    lateinit var jsInterface: ThreeDSecureJsBridge

    @Inject
    lateinit var versionHelper: BuildEnvironmentChecker

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var notifier: NotifyFactory

    /**
     * All observers are bound to viewLifecycleOwner, so this must run while a view exists, and the
     * observers stop when the view is destroyed.
     */
    override fun initViewModel(viewModel: OnlineThreeDSecureViewModel) {
        super.initViewModel(viewModel)
        jsInterface.doneSignal.observe(viewLifecycleOwner) {
            sendCancel()
            viewModel.hideLoading()
        }

        viewModel.state.observe(viewLifecycleOwner) {
            // Other states are ignored here, and only Completed leaves the screen with the status
            // it carries.
            if (it is ViewState.Completed) {
                sendTimeout()
                returnStatus(it.onlinePaymentStatus)
            }
        }
        // Every completionEvent is reported as a timeout, so the caller always receives
        // ThreeDSecureTimedOut wrapping a TimeoutException converted to a service error.
        viewModel.completionEvent.observe(viewLifecycleOwner) {
            sendExit(exitReason = PaymentFailureReason.Timeout)
            returnStatus(
                OnlinePaymentStatus.Error.ThreeDSecureTimedOut(
                    TimeoutException("user took too long to finish 3ds").toServiceError()
                )
            )
        }
        // For each code that passes throttle(1_500), the snackbar is shown 200 ms later in
        // lifecycleScope, so the coroutine is cancelled if the view is destroyed during the delay.
        viewModel.resultCode.throttle(1_500).observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(200)
                val anchor = requireView().findViewById<ViewGroup>(ViewIds.root)
                // The retry action looks the web view up again by id when tapped and reloads the
                // current page.
                showLoadErrorSnackbar(anchor) {
                    sendRefresh()
                    requireView().findViewById<WebView>(ViewIds.wvOnlineThreeDSecure).reload()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
    }

    // Only rate limiting, timeouts and server errors are treated as retryable load errors
    private fun handleError(code: Int?, message: String?) {
        // For example, 503 falls in 500..599 and 429 is listed, so both are reported, while 404
        // and a null code match neither test and are ignored.
        if (code in listOf(429, 408) || code in 500..599) {
            sendError(httpStatusCode = code, failedUrl = message)
            viewModel.resultCode.clear()
        }
    }

    /**
     * Stores the status under the companion key, then pops this destination so the screen closes
     * with the result in place.
     */
    private fun returnStatus(status: OnlinePaymentStatus) {
        setBackStackResult(ONLINE_THREE_D_SECURE_PAYMENT_STATUS_RESULT_KEY, status)
        findNavController().popBackStack()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Web contents debugging is turned on only outside release builds.
        if (!versionHelper.isReleaseBuild()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        val webView = requireView().findViewById<WebView>(ViewIds.wvOnlineThreeDSecure)
        // The user agent is replaced by the alias value, falling back to an empty string when the
        // alias is null.
        webView.settings.userAgentString =
            CustomerService.getAliasValue().orEmpty()
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient =
            WebViewConsoleClient("Online Three D Secure", webView, versionHelper)
        // onError always reports and sets resultCode, which starts the snackbar observer, whereas
        // HTTP errors first pass the status filter in handleError.
        webView.webViewClient = ThreeDSecureWebViewClient(
            onError = { code, message ->
                sendError(errorCode = code, failedUrl = message)
                viewModel.resultCode.value = code
            },
            onHttpError = { code, message -> handleError(code, message) })
        // The bridge is added before loadUrl because an added interface becomes visible to pages
        // only on the next load.
        webView.addJavascriptInterface(jsInterface, "Android")
        webView.loadUrl(args.threeDSecureUrl)
    }

    override fun onBackPressed(): Boolean {
        sendRetry()
        showUserCancelDialog(this)
        // Returning true consumes the back press, so the screen stays open until the dialog's
        // outcome.
        return true
    }

    /**
     * activityViewModels gives one instance per activity, so onClosePaymentFlow is seen by every
     * fragment that observes it.
     */
    private val sharedViewModel by activityViewModels<OnlinePaymentViewModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (5321 == requestCode) {
            // Result codes not listed here do nothing beyond the super call.
            when (resultCode) {
                RESULT_OK -> {
                    sendExit(exitReason = PaymentFailureReason.UserReject)
                    // The close reason carries this screen's payment id, request id and payment
                    // details.
                    sharedViewModel.onClosePaymentFlow.value =
                        CloseReason.UserCancel(
                            viewModel.paymentId,
                            viewModel.requestId,
                            viewModel.paymentDetails
                        )
                }
                RESULT_CANCELED -> sendComplete()
                35703 -> sendComplete()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before any view exists, once per fragment instance, including each
        // instance created again after recreation.
        sendPageLoaded()
    }

    companion object {
        const val ONLINE_THREE_D_SECURE_PAYMENT_STATUS_RESULT_KEY = "ONLINE_THREE_D_SECURE_PAYMENT_STATUS_RESULT_KEY"
    }
}

/*
 * Shows an information page before a health card scan, then runs the scan and routes its outcome.
 * The view model's startScanner event leads to a camera permission request, and from there to
 * launchHealthCardScan, which starts the scanner activity with the expected name and address. It
 * also starts a help-toast timer held in scanJob. onActivityResult cancels that timer and hands
 * the scan result to the view model. The view model then emits a ScanState that is turned into
 * navigation or an error message. The activity-scoped FullIdViewModel supplies the process id, the
 * address approval data and the flow origin, and also receives the final flow result.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.info

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.obnefen.scanandpay.ui.ScanAndPayScanActivity
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.HealthCardInfoBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.identification.fullid.FullIdFlowResult
import dk.lorbelio.p2p.feature.identification.fullid.FullIdOrigin
import dk.lorbelio.p2p.feature.identification.fullid.FullIdViewModel
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.AddressData
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.toBulletList
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.service.model.ServiceError
import app.action.PassportIdentityEvent
import app.model.DocumentType
import app.mvi.TrackingManager
import util.exhaustive
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * HealthCardInfoFragment is short information page before continuing with the scanning action.
 * Also, scan is triggered here afterwards and user can retake scanning as many number of times needed
 * if failed.
 */
class HealthCardInfoFragment :
    InjectableBindingFragment<HealthCardInfoBinding, HealthCardInfoViewModel>() {

    companion object {

        /**
         * Request code that marks the scanner's result in onActivityResult, so only that result is
         * logged and forwarded to the view model.
         */
        private const val FULL_ID_HEALTH_CARD_REQUEST = 2004

        /**
         * Request code of the non-cancelable prompt shown on a generic failure; a RESULT_OK coming
         * back with this code finishes the whole flow as a success.
         */
        private const val FULL_ID_CPR_ROLLBACK_REQUEST_CODE = 34741
    }

    override val layoutId = R.layout.fragment_health_card_info

    private val fullIdViewModel by activityViewModels<FullIdViewModel>()

    /**
     * Read lazily from the navigation arguments on first use and given in seconds;
     * launchHealthCardScan multiplies it by 1000, so a value of 20 waits 20000 ms.
     */
    private val scanTimeoutSeconds by lazy {
        HealthCardInfoFragmentArgs.fromBundle(requireArguments()).scannerTimeout
    }

    /**
     * Pending help-toast timer; it is replaced on every scan launch and cancelled whenever any
     * activity result arrives.
     */
    private var scanJob: Job? = null

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var permissionsHelper: PermissionHelper

    @Inject
    lateinit var tracker: TrackingManager

    /**
     * Connects this screen's view model to navigation and errors, and copies the process id and
     * address approval data from the shared flow view model whenever they change.
     */
    override fun initViewModel(viewModel: HealthCardInfoViewModel) {
        super.initViewModel(viewModel)
        viewModel.startScanner.observe(viewLifecycleOwner) {
            requestCameraPermission()
        }

        viewModel.resultState.observe(viewLifecycleOwner) { scanState ->
            when (scanState) {
                is HealthCardInfoViewModel.ScanState.Success -> navigateAfterScan(scanState.pendingApproval)
                is HealthCardInfoViewModel.ScanState.Failure -> showScanError(scanState)
                is HealthCardInfoViewModel.ScanState.CloseScanner -> {
                    // CloseScanner leads to the help screen instead of the result screens.
                    findNavController().navigate(R.id.action_healthCardInfoFragment_to_healthCardHelpFragment)
                }
            }
        }

        fullIdViewModel.processIdLiveData.observe(viewLifecycleOwner) { processId ->
            viewModel.setProcessId(processId)
        }

        fullIdViewModel.addressApprovalLiveData.observe(viewLifecycleOwner) { approvalData ->
            viewModel.setAddressApprovalData(approvalData)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Modify footer text
        (this.view?.findViewById<View>(ViewIds.footerText) as TextView).text =
            (this.view?.findViewById<View>(ViewIds.footerText) as TextView).text.toString().toBulletList()
    }

    private fun launchHealthCardScan(fullName: String?, data: AddressData) {
        tracker.track(PassportIdentityEvent.HealthInsuranceIdScanStarted)

        // Cancels the timer from an earlier launch so that repeated retakes never queue more than
        // one help toast.
        scanJob?.cancel()
        scanJob = lifecycleScope.launch {
            // The toast appears only if no activity result has cancelled the job within the
            // timeout; because the job runs in lifecycleScope, it also stops when the fragment is
            // destroyed.
            delay(scanTimeoutSeconds * 1000L)
            Toast.makeText(
                context,
                R.string.compliance_healthcard_scan_help,
                Toast.LENGTH_LONG
            ).show()
        }

        val intent = Intent(context, ScanAndPayScanActivity::class.java)
        intent.putExtra(
            "extra.mode",
            DocumentType.DK_IDENTIFICATION_CARDS_PROTECTED_ADDRESS.toString()
        )
        intent.putExtra(
            "extra.header",
                getString(R.string.compliance_healthcard_scan_title)
        )
        // These extras tell the scanner to keep its result in memory and give it the name and
        // address the card is expected to show.
        intent.putExtra("extra.save_scan_result_to_memory", true)

        intent.putExtra("extra.identitycard_save_line_time_ms", 9000)
        intent.putExtra("extra.identitycard_fullname", fullName)
        intent.putExtra("extra.identitycard_address", data.addressLine1)
        intent.putExtra("extra.identitycard_locality", data.addressLine2)
        // Postal code and city are sent as one string joined by a space, so postal code 1234 and
        // city "Town" become "1234 Town".
        intent.putExtra("extra.identitycard_postalandcity", "${data.postalCode} ${data.city}")
        startActivityForResult(intent, FULL_ID_HEALTH_CARD_REQUEST)
    }

    private fun requestCameraPermission() {
        // The scan starts from the helper's callback, and the name and address are read from the
        // view model at that moment rather than when the event was observed.
        permissionsHelper.ensurePermission(Manifest.permission.CAMERA, 3, this) {
            val fullName = viewModel.fullName
            launchHealthCardScan(fullName = fullName, data = viewModel.addressData)
        }
    }

    private fun navigateAfterScan(pendingApproval: Boolean) {
        // The origin may be null; a null origin falls through to the generic pending-approval
        // screen.
        val origin = fullIdViewModel.originLiveData.value
        // No pending approval goes to the plain success screen. Pending approval goes to the
        // limits variant only when the origin is Limits, and to the generic pending-approval
        // screen otherwise.
        if (!pendingApproval) {
            findNavController().navigate(R.id.action_healthCardInfoFragment_to_healthCardSuccessFragment)
        } else if (origin == FullIdOrigin.Limits) {
            findNavController().navigate(R.id.action_healthCardInfoFragment_to_healthCardLimitsPendingApprovalSuccessFragment)
        } else {
            findNavController().navigate(R.id.action_healthCardInfoFragment_to_healthCardPendingApprovalSuccessFragment)
        }
    }

    private fun showScanError(state: HealthCardInfoViewModel.ScanState.Failure) {
        when (state) {
            is HealthCardInfoViewModel.ScanState.Failure.GenericFailure -> {
                showPrompt(
                    requestCode = FULL_ID_CPR_ROLLBACK_REQUEST_CODE,
                    title = getString(R.string.full_id_cpr_error_header),
                    content = getString(R.string.full_id_cpr_error_body),
                    primaryButtonText = getString(R.string.full_id_cpr_error_primary_button),
                    isCancelable = false
                )
            }
            is HealthCardInfoViewModel.ScanState.Failure.FaultyDataScanned -> {
                // A faulty scan shows a fixed scan-error text together with the throwable.
                showErrorSnackbar(
                    message = getString(R.string.compliance_healthcard_scan_error),
                    cause = state.throwable
                )
            }
            is HealthCardInfoViewModel.ScanState.Failure.UploadFailed -> {
                // An upload failure passes no message and only the throwable to the notifier.
                showErrorSnackbar(
                    message = null,
                    cause = state.throwable
                )
            }
            is HealthCardInfoViewModel.ScanState.Failure.Unknown -> {
                val container = view?.findViewById<View>(ViewIds.root) as ConstraintLayout
                val serviceError = state.serviceError
                val context = container.context
                val errorId = serviceError.errorId
                // Network-type errors each get their own text, while backend, token, not-found,
                // authorization and unknown errors all share the generic text; exhaustive makes
                // the when cover every ErrorType.
                val message = when (serviceError.errorType) {
                    ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
                    ServiceError.ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
                    ServiceError.ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)
                    ServiceError.ErrorType.AccessTokenExpired,
                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization -> context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Unknown -> context.getString(R.string.error_generic_error)
                }.exhaustive
                // When an error id is present it is appended in parentheses, for example "message
                // (E42)"; a null or empty id leaves the message alone.
                val text = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
                // Call site shown in the error details
                val element = NotifyException().stackTrace[0]
                // Formats the first stack frame in the same shape as a stack-trace line, as the
                // location passed into the error details.
                val location = "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
                userNotifier.makeErrorDetails(
                    container = container,
                    errorDetails = ErrorDetails(text, location, serviceError),
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
        }.exhaustive
    }

    private fun showErrorSnackbar(message: String?, cause: Throwable?) {
        userNotifier.makeError(
            container = view?.findViewById<View>(ViewIds.root) as ConstraintLayout,
            exception = cause,
            userNotifierInvocationPoint = NotifyException(),
            message = message,
            length = NotifyLength.Short,
            type = NotifyType.Error
        ).confirm()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancels the timer for every result, including those from the rollback prompt.
        scanJob?.cancel()
        if (requestCode == FULL_ID_HEALTH_CARD_REQUEST) {
            data?.extras?.also { bundle ->
                for (key in bundle.keySet()) {
                    // Logs every returned extra as key, value and class name to help trace what
                    // the scanner sent back.
                    val value = bundle[key]
                    Timber.i(String.format("%s %s (%s)", key, value!!.toString(), value.javaClass.name))
                }
            }
            viewModel.onActivityResult(resultCode, data)
        }
        // Only the OK button result of the rollback prompt reaches this branch, and only that ends
        // the flow with Success.
        if (FULL_ID_CPR_ROLLBACK_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            fullIdViewModel.handleFlowResult(FullIdFlowResult.Success)
        }
    }
}

/*
 * Runs the passport step of the full identification flow: it tracks the scan start, routes scan
 * states to navigation, prompts or error notices, and hands a scanned passport to its view model
 * for upload. View model events drive the flow: a dismiss event requests camera permission, a
 * navigate event opens the picture screen, and scan states choose the next screen or error
 * display. Permission and activity results are passed on to passportScanHelper, while results from
 * the two prompts cancel the flow or move to the picture screen. The activity-scoped
 * FullIdViewModel supplies the process id that this screen's view model needs.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.info

import app.action.PassportIdentityEvent
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.PassportInfoBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.identification.fullid.FullIdActivity
import dk.lorbelio.p2p.feature.identification.fullid.FullIdViewModel
import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportHelper
import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner
import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner.ScanState
import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner.ScanState.ErrorState
import dk.lorbelio.p2p.feature.notify.NotifyAction
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.toBulletList
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.helper.model.PassportModel
import dk.lorbelio.p2p.service.model.ServiceError
import intents.openAppSettings
import kotlinx.android.synthetic.main.fragment_passport_info.*
import util.exhaustive
import app.mvi.TrackingManager

class PassportInfoFragment : InjectableBindingFragment<PassportInfoBinding, PassportInfoViewModel>(),
    PassportHelper {

    companion object {
        /**
         * These codes tag the two prompts so onActivityResult can tell their results apart. Each
         * result is also passed to passportScanHelper, so these codes must not clash with any code
         * it reacts to.
         */
        private const val PASSPORT_EXPIRED_REQUEST_CODE = 4550
        private const val CPR_ERROR_REQUEST_CODE = 5515
    }

    override val layoutId = R.layout.fragment_passport_info

    /**
     * These must be assigned before initViewModel or onViewCreated runs; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userNotifier: NotifyFactory
    lateinit var permissionHelper: PermissionHelper
    lateinit var passportScanHelper: PassportScanner
    lateinit var tracker: TrackingManager

    /**
     * Scoped to the host activity, so every fragment in the flow shares one instance and its
     * process id.
     */
    private val fullIdViewModel: FullIdViewModel by activityViewModels()

    /**
     * Throws if the fragment is detached or is hosted by any activity other than FullIdActivity.
     */
    private fun requireFullIdActivity() = activity as FullIdActivity

    override fun initViewModel(viewModel: PassportInfoViewModel) {
        super.initViewModel(viewModel)
        viewModel.dismissEvents.observe(viewLifecycleOwner) {
            // A dismiss event starts the camera permission request; its outcome comes back through
            // onRequestPermissionsResult.
            passportScanHelper.requestCameraPermission(this)
        }
        viewModel.navigateEvents.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.action_passportInfoFragment_to_passportPictureFragment)
        }
        // The routing here matches setListener, so a state from the view model and one from the
        // scanner callback are handled alike.
        viewModel.scanState.observe(viewLifecycleOwner) { scanState ->
            when (scanState) {
                ScanState.IdleState -> requireFullIdActivity().navigateToStartDestination()
                is ErrorState -> handleScanState(scanState)
                ScanState.ClosedState -> findNavController().navigate(R.id.action_passportInfoFragment_to_passportHelpFragment)
            }.exhaustive
        }
        // Pushes the process id into this screen's view model every time the shared value changes.
        fullIdViewModel.processIdLiveData.observe(viewLifecycleOwner) { processId ->
            viewModel.setProcessId(processId)
        }
    }

    /**
     * InterruptedState opens the expired-passport prompt and ScanAbortedState opens the CPR
     * prompt; UnknownErrorState maps the service error type to a message, and the other errors
     * show their own cause.
     */
    private fun handleScanState(scanState: ErrorState) {
        when (scanState) {
            is ErrorState.InterruptedState -> showPassportExpiredPrompt()
            is ErrorState.ScanAbortedState -> showCprErrorPrompt()
            is ErrorState.UnknownErrorState -> {
                val container = root
                val serviceError = scanState.serviceError
                val context = container.context
                val errorId = serviceError.errorId
                // For example, Timeout gives the network-timeout text, while Backend, NotFound and
                // the other listed types fall back to the generic error text.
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
                // For message "M" with errorId "E42" the text is "M (E42)"; with a null or empty
                // id it is just "M".
                val text = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
                // Location of this call, attached to the error details
                val element = NotifyException().stackTrace[0]
                // This builds a stack-frame style string, "at Class.method(File:line)", from the
                // first frame of the new exception.
                val location = "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
                userNotifier.makeErrorDetails(
                    container, ErrorDetails(text, location, serviceError),
                    NotifyLength.Short, NotifyType.Error
                ).confirm()
            }
            is ErrorState.FaultyDataScannedState,
            is ErrorState.NoPassportImageState,
            is ErrorState.UploadFailedState -> userNotifier.makeError(
                root,
                scanState.cause, NotifyException(), null,
                NotifyLength.Short, NotifyType.Error
            ).confirm()
        }.exhaustive
    }

    /**
     * The prompt cannot be dismissed. In onActivityResult, OK goes to the picture screen and
     * CANCELED ends the flow.
     */
    private fun showPassportExpiredPrompt() {
        val title = getString(R.string.full_id_passport_expired_header)
        val body = getString(R.string.full_id_passport_expired_body)
        val primaryButton = getString(R.string.full_id_passport_expired_primary_button)
        val secondaryButton = getString(R.string.full_id_passport_expired_secondary_button)

        showPrompt(
            requestCode = PASSPORT_EXPIRED_REQUEST_CODE,
            title = title, content = body, primaryButtonText = primaryButton,
            secondaryButtonText = secondaryButton, isCancelable = false
        )
    }

    /**
     * There is only one button, and only an OK result ends the flow; any other result is ignored.
     */
    private fun showCprErrorPrompt() {
        val title = getString(R.string.full_id_cpr_error_header)
        val body = getString(R.string.full_id_cpr_error_body)
        val primaryButton = getString(R.string.full_id_cpr_error_primary_button)
        showPrompt(
            requestCode = CPR_ERROR_REQUEST_CODE,
            title = title, content = body, primaryButtonText = primaryButton, isCancelable = false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires each time the view is created, including when the screen is rebuilt from the back
        // stack.
        tracker.track(PassportIdentityEvent.PassportScanStarted)
        // Rewrites the description text from the layout as a bullet list at runtime.
        passportInfoDescription.text = passportInfoDescription.text.toString().toBulletList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaches the scanner first, whatever its request code, before the prompt
        // codes are checked.
        passportScanHelper.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CPR_ERROR_REQUEST_CODE && resultCode == RESULT_OK) {
            requireFullIdActivity().cancelFlow()
        }
        if (requestCode == PASSPORT_EXPIRED_REQUEST_CODE) {
            // For the expired prompt, any result code other than OK or CANCELED leaves the screen
            // as it is.
            when (resultCode) {
                RESULT_OK -> findNavController().navigate(R.id.action_passportInfoFragment_to_passportPictureFragment)
                RESULT_CANCELED -> requireFullIdActivity().cancelFlow()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission grants are handed to the scanner, which owns the camera permission logic.
        passportScanHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun dismiss() {
        // Shows a long error about missing camera and storage permission; its button opens this
        // app's system settings page.
        userNotifier.makeDialog(
            container = root,
            message = getString(R.string.android_missing_permission_camera_storage_message),
            length = NotifyLength.Long, type = NotifyType.Error,
            action = NotifyAction(
                getString(R.string.android_missing_permission_via_settings_button)
            ) { requireContext().openAppSettings(requireActivity().packageName) }
        ).confirm()
    }

    override fun onPassportScanned(passport: PassportModel, image: ByteArray) {
        // The parsed passport and raw image bytes go to the view model, which runs the upload.
        viewModel.onUploadingStarted(passport, image)
    }

    /**
     * Scanner callback entry point; it routes states exactly like the scanState observer in
     * initViewModel.
     */
    override fun setListener(result: ScanState) {
        when (result) {
            ScanState.IdleState -> requireFullIdActivity().navigateToStartDestination()
            is ErrorState -> handleScanState(result)
            ScanState.ClosedState -> findNavController().navigate(R.id.action_passportInfoFragment_to_passportHelpFragment)
        }.exhaustive
    }

    override fun setLoading(loading: Boolean) {
        // Writes straight into the view model's uploading value, so observers of that value follow
        // the scanner's loading state.
        viewModel.uploading.value = loading
    }

}

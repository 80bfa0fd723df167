/*
 * Drives the help step shown before a passport scan in the full identification flow. The primary
 * button asks the injected scanner for camera permission, and the fragment itself is the scanner's
 * callback for scan results, loading changes and the missing-permission case. Scanned data goes to
 * a fragment-scoped BasePassportScanViewModel for upload, and its scanState is routed through the
 * same handleScanResult as results the scanner pushes directly. Error states become notifications
 * or modal prompts, whose answers come back through onActivityResult keyed by request codes 4550
 * and 5515. The process id from the activity-scoped FullIdViewModel is copied into the scan view
 * model whenever it changes.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.help

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.R as P2pR
import dk.lorbelio.p2p.databinding.FullIdHelpBinding
import dk.lorbelio.p2p.feature.base.mvvm.ViewModelFactory
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.identification.fullid.FullIdActivity
import dk.lorbelio.p2p.feature.identification.fullid.FullIdViewModel
import dk.lorbelio.p2p.feature.identification.fullid.base.help.BaseFullIdHelpFragment
import dk.lorbelio.p2p.feature.identification.fullid.passport.base.BasePassportScanViewModel
import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportHelper
import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner
import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner.ScanState
import dk.lorbelio.p2p.feature.notify.NotifyAction
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.helper.model.PassportModel
import dk.lorbelio.p2p.service.model.ServiceError
import util.exhaustive
import intents.openAppSettings
import javax.inject.Inject

/**
 * Help screen shown before the passport is scanned.
 */
class PassportHelpFragment : BaseFullIdHelpFragment<FullIdHelpBinding, PassportHelpViewModel>(), PassportHelper {

    /**
     * Activity scoped [FullIdViewModel].
     */
    private val fullIdViewModel: Lazy<FullIdViewModel> = createViewModelLazy(
        FullIdViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * View model that uploads the scanned passport.
     */
    private lateinit var passportScanViewModel: BasePassportScanViewModel

    /**
     * Handles the camera permission and the passport scan.
     */
    @Inject
    lateinit var passportScanHelper: PassportScanner

    /**
     * Factory used to create the [BasePassportScanViewModel].
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<BasePassportScanViewModel>

    /**
     * Returns the hosting activity as [FullIdActivity].
     *
     * @return [FullIdActivity].
     */

    private fun requireFullIdActivity(): FullIdActivity = activity as FullIdActivity

    /**
     * Returns the activity scoped [FullIdViewModel].
     *
     * @return [FullIdViewModel].
     */

    private fun getFullIdViewModel() = fullIdViewModel.value

    /**
     * Handles the error states reported by the passport scanner.
     */
    private fun handleScanFailure(state: ScanState.ErrorState) = when (state) {

        is ScanState.ErrorState.InterruptedState -> showPassportExpiredPrompt()

        is ScanState.ErrorState.ScanAbortedState -> showCprErrorPrompt()

        is ScanState.ErrorState.UnknownErrorState -> {

            // view is null after onDestroyView, so the `!!` throws if an error arrives without a
            // view; the root layout serves both as the notification anchor and as the source of
            // the Context.
            val anchor = view?.findViewById<ConstraintLayout>(P2pR.id.root)!!
            val serviceError = state.serviceError
            val context = anchor.context
            val errorId = serviceError.errorId
            // Because the when is used as a value, it must cover every ErrorType case, so adding a
            // case without a branch here stops compilation.
            val message = when (serviceError.errorType) {
                ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                ServiceError.ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
                ServiceError.ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
                ServiceError.ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)
                // These four types share the generic message, as does Unknown below.
                ServiceError.ErrorType.AccessTokenExpired,
                ServiceError.ErrorType.Backend,
                ServiceError.ErrorType.NotFound,
                ServiceError.ErrorType.HighRiskActionAuthorization -> context.getString(R.string.error_generic_error)
                // Worked example: Unknown with errorId "E12" ends up as the generic message
                // followed by " (E12)", while a null or empty id leaves the message unchanged.
                ServiceError.ErrorType.Unknown -> context.getString(R.string.error_generic_error)
            }.exhaustive
            // The error id, when present, is appended in parentheses
            val displayMessage = if (!errorId.isNullOrEmpty()) "$message ($errorId)" else message
            // Location of the caller, passed along with the error details
            val element = NotifyException().stackTrace[0]
            // stackTrace[0] of a freshly built exception is the frame that constructed it, so this
            // names this method in this fragment, giving "at Class.method(File.kt:N)"; a missing
            // file name prints as null.
            val location = "at " + element.className + "." + element.methodName + "(" + element.fileName +
                ":" + element.lineNumber + ")"

            // The full ErrorDetails carries the shown text, the location and the original
            // ServiceError, and the built notification is finished with confirm() like every other
            // one here.
            userNotifier.makeErrorDetails(
                container = anchor,
                errorDetails = ErrorDetails(displayMessage, location, serviceError),
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()
        }

        is ScanState.ErrorState.UploadFailedState -> {

            // Upload failures use the same call and arguments as the two branches below: the
            // state's cause, a fresh NotifyException, no extra argument, short length, error type.
            userNotifier.makeError(
                view?.findViewById<ConstraintLayout>(P2pR.id.root)!!,
                state.cause,
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
        }

        is ScanState.ErrorState.NoPassportImageState,

        is ScanState.ErrorState.FaultyDataScannedState -> userNotifier.makeError(
            view?.findViewById<ConstraintLayout>(P2pR.id.root)!!,
            state.cause,
            NotifyException(),
            null,
            NotifyLength.Short,
            NotifyType.Error
        ).confirm()
    }.exhaustive

    /**
    * Handles the scan result for the Full Identification Activity.
    */
    private fun handleScanResult(
        state: ScanState
    ) = when (state) {
        is ScanState.IdleState -> requireFullIdActivity().navigateToStartDestination()
        is ScanState.ErrorState -> handleScanFailure(state = state)
        is ScanState.ClosedState -> {/* Do nothing. */}
    }.exhaustive

    /**
     * Shows the passport expired prompt.
     */
    private fun showPassportExpiredPrompt() {

        // Request code 4550 ties this prompt to the 4550 branch in onActivityResult, where OK
        // moves to the picture screen and CANCELED ends the flow.
        showPrompt(
            requestCode = 4550,
            title = getString(R.string.full_id_passport_expired_header),
            content = getString(R.string.full_id_passport_expired_body),
            primaryButtonText = getString(R.string.full_id_passport_expired_primary_button),
            secondaryButtonText = getString(R.string.full_id_passport_expired_secondary_button),
            isCancelable = false
        )
    }

    /**
     * Shows the CPR error prompt.
     */
    private fun showCprErrorPrompt() = showPrompt(
      requestCode = 5515,
      title = getString(R.string.full_id_cpr_error_header),
      content = getString(R.string.full_id_cpr_error_body),
      primaryButtonText = getString(R.string.full_id_cpr_error_primary_button),
      isCancelable = false
    )

    /**
     * Forwards the result to the scan helper and handles the results
     * of the passport expired and CPR error prompts.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Every result is first passed to the scan helper whatever its request code, so results
        // the helper started are handled there before the two prompt codes are checked.
        super.onActivityResult(requestCode, resultCode, data)
        passportScanHelper.onActivityResult(requestCode, resultCode, data)

        // Only OK from the CPR prompt ends the flow; any other result leaves the screen as it is.
        if (5515 == requestCode && resultCode == Activity.RESULT_OK) requireFullIdActivity().cancelFlow()

        // For the expired prompt, result codes other than OK and CANCELED fall through with no
        // action.
        if (4550 == requestCode) when (resultCode) {

            Activity.RESULT_OK -> findNavController().navigate(
                R.id.action_passportHelpFragment_to_passportPictureFragment
            )

            Activity.RESULT_CANCELED -> requireFullIdActivity().cancelFlow()
        }
    }

    /**
     * Forwards the permission result to the scan helper.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the request code and grant results are forwarded, together with this fragment; the
        // permission names are dropped.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        passportScanHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * Uploads the scanned passport.
     */
    override fun onPassportScanned(
        passport: PassportModel,
        image: ByteArray
    ) {
        // passportScanViewModel is lateinit and set only in initViewModel, so a scan reported
        // before that throws UninitializedPropertyAccessException.
        passportScanViewModel.onUploadingStarted(
            passport = passport,
            image = image
        )
    }

    /**
     * Handles a scan result reported by the scan helper.
     */
    override fun setListener(result: ScanState) = handleScanResult(state = result)

    /**
     * Sets the loading state.
     */
    override fun setLoading(isLoading: Boolean) {
        // The scanner's loading state is written into the help view model's loading value, so the
        // help screen reflects upload or scan progress.
        viewModel.loading.value = isLoading
    }

    /**
     * Returns Unit without doing any work.
     */
    override fun clearViewCache() = Unit

    /**
     * Creates the scan view model and observes the click events,
     * the scan state and the process id.
     */
    override fun initViewModel(viewModel: PassportHelpViewModel) {
        // super runs first so the base class finishes its own setup of the help view model before
        // the observers below are added.
        super.initViewModel(viewModel)

        // Scoped to this fragment with the injected factory, so the scan view model survives
        // configuration changes of this fragment but is not shared with the activity.
        passportScanViewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(BasePassportScanViewModel::class.java)

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again for each new view.
        viewModel.primaryClickEvent.observe(viewLifecycleOwner) {

            // Opens the camera once the permission is granted
            passportScanHelper.requestCameraPermission(fragment = this)
        }

        viewModel.secondaryClickEvent.observe(
            viewLifecycleOwner
        ) {
            // The secondary button skips the scan and goes to the picture screen, the same
            // destination as accepting the expired prompt.
            findNavController().navigate(
                R.id.action_passportHelpFragment_to_passportPictureFragment
            )
        }

        // IdleState from this source returns to the start destination just as one pushed through
        // setListener does.
        passportScanViewModel.scanState.observe(viewLifecycleOwner) {
            handleScanResult(state = it)
        }

        // A LiveData observer also receives the current value on registration if one is set, so
        // the scan view model gets the process id even when it was set before this screen opened.
        getFullIdViewModel().processIdLiveData.observe(viewLifecycleOwner) {
            passportScanViewModel.setProcessId(it)
        }
    }

    /**
     * Tells the user that the camera and storage permission is missing,
     * with an action that opens the app settings.
     */
    override fun dismiss() {

        // Shown with long length and an action that opens this app's settings page by package
        // name, where the missing camera and storage permission can be granted.
        userNotifier.makeDialog(
            container = view?.findViewById<View>(P2pR.id.root)!!,
            message = getString(R.string.android_missing_permission_camera_storage_message),
            length = NotifyLength.Long,
            type = NotifyType.Error,
            action = NotifyAction(
                actionText = getString(R.string.android_missing_permission_via_settings_button),
                onClickAction = { requireContext().openAppSettings(requireActivity().packageName) }
            )
        ).confirm()
    }

    companion object
}

/*
 * Runs the passport step of a full identification flow: the user either scans a passport or picks
 * a photo and reviews it, and the result is uploaded or shown as an error message or prompt.
 * Injected helpers (ImageSelectorHelper, PassportScanner) call back into the fragment through the
 * FullIdView and PassportHelper methods. PassportPictureViewModel and BasePassportScanViewModel
 * publish upload and scan results as LiveData, which initViewModel observes. The process id comes
 * from the activity-scoped FullIdViewModel and is copied into both view models whenever it
 * changes. Request codes 7031, 4550 and 5515 link the photo review screen and two prompts back to
 * onActivityResult, and permission and activity results are forwarded to both helpers.
 */
package dk.lorbelio.p2p.feature.identification.fullid.passport.picture

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.PassportPictureBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.base.mvvm.ViewModelFactory
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.error.toErrorDetails
import dk.lorbelio.p2p.feature.identification.fullid.FullIdActivity
import dk.lorbelio.p2p.feature.identification.fullid.FullIdViewModel
import dk.lorbelio.p2p.feature.identification.fullid.helper.EncodedImage
import dk.lorbelio.p2p.feature.identification.fullid.helper.FullIdView
import dk.lorbelio.p2p.feature.identification.fullid.helper.ImageSelectorHelper
import dk.lorbelio.p2p.feature.identification.fullid.passport.base.BasePassportScanViewModel
import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportHelper
import dk.lorbelio.p2p.feature.identification.fullid.passport.helper.PassportScanner
import dk.lorbelio.p2p.feature.notify.NotifyAction
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.photoreview.PhotoReviewActivity
import dk.lorbelio.p2p.feature.util.extensions.toBulletList
import dk.lorbelio.p2p.helper.model.PassportModel
import dk.lorbelio.p2p.helper.LinkSpanHelper
import dk.lorbelio.p2p.service.model.ServiceError
import app.action.PassportIdentityEvent
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_passport_picture.*
import kotlinx.coroutines.launch
import timber.log.Timber
import app.mvi.TrackingManager
import intents.openAppSettings
import util.exhaustive

class PassportPictureFragment : InjectableBindingFragment<PassportPictureBinding, PassportPictureViewModel>(), FullIdView, PassportHelper {

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<BasePassportScanViewModel>

    /**
     * Set only in onImagePrepared, and read only after a successful review result, once the
     * isInitialized check has passed.
     */
    private lateinit var imageData: EncodedImage
    /**
     * Assigned in initViewModel, so onPassportScanned and the scanState observer depend on
     * initViewModel having run first.
     */
    private lateinit var passportScanViewModel: BasePassportScanViewModel

    @Inject
    lateinit var imageSelectorHelper: ImageSelectorHelper

    @Inject
    lateinit var passportScanHelper: PassportScanner

    override val layoutId: Int = R.layout.fragment_passport_picture

    /**
     * Casts on every access, so it fails when the fragment is detached or hosted by any activity
     * other than FullIdActivity.
     */
    private val fullIdActivity
        get() = activity as FullIdActivity

    /**
     * Shared with the hosting activity, so the process id observed in initViewModel is the one the
     * whole flow uses.
     */
    private val fullIdViewModel: FullIdViewModel by activityViewModels()

    companion object

    @Suppress("LongMethod")
    override fun initViewModel(viewModel: PassportPictureViewModel) {
        super.initViewModel(viewModel)

        // Scoped to this fragment through viewModelFactory, unlike fullIdViewModel, which lives as
        // long as the activity.
        passportScanViewModel = ViewModelProvider(this, viewModelFactory).get(BasePassportScanViewModel::class.java)

        // A cancel event restarts image selection instead of leaving the screen, while a retry
        // first goes through the camera permission request in openImagePicker.
        viewModel.cancelEvents.observe(viewLifecycleOwner, Observer {
            imageSelectorHelper.start(this)
        })

        viewModel.retryEvents.observe(viewLifecycleOwner, Observer {
            openImagePicker()
        })

        // Success records the upload and returns the flow to its start destination, and each
        // Failure goes to showErrorDialog.
        viewModel.resultState.observe(viewLifecycleOwner, {
            when (it) {
                PassportPictureViewModel.UploadState.Success -> {
                    tracker.track(
                        PassportIdentityEvent.FinishPassportPhotoUpload(
                            PassportIdentityEvent.FinishPassportPhotoUpload.PhotoUploadOutcome.UploadSuccess
                        )
                    )
                    fullIdActivity.navigateToStartDestination()
                }
                is PassportPictureViewModel.UploadState.Failure -> showErrorDialog(it)
            }.exhaustive
        })

        // Scan states from the view model and from setListener(ScanState) both go through
        // handlePassportResult, so each state is handled the same way whichever path reports it.
        passportScanViewModel.scanState.observe(viewLifecycleOwner, {
            handlePassportResult(it)
        })

        fullIdViewModel.processIdLiveData.observe(viewLifecycleOwner, { processId ->
            viewModel.updateProcessId(processId)
            passportScanViewModel.setProcessId(processId)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Recorded every time the view is created, including after recreation.
        tracker.track(PassportIdentityEvent.HealthInsuranceIdScanSkipped)

        // Info box
        setVariable(57, LinkSpanHelper.toHtmlBold(getString(R.string.full_id_passport_picture_info_box)))

        // Clickable link text
        val linkText = getString(R.string.full_id_passport_picture_info_box_link_text)
        // All three spans cover the whole link text, from 0 to linkText.length, so a tap anywhere
        // in it opens the image picker; for a 12-character text, each span covers 0 to 12.
        SpannableStringBuilder().append(linkText).apply {
            setSpan(createLinkSpan { openImagePicker() }, 0, linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.mp_blue)), 0, linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            passportPictureInfoBox.setText(this, TextView.BufferType.SPANNABLE)
        }
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
        passportPictureInfoBox.movementMethod = LinkMovementMethod.getInstance()

        // Info Box Bullet List
        passportPictureFirstBullet.run {
            // Replaces the text set by the layout with its toBulletList form.
            text = text.toString().toBulletList()
        }
    }

    /**
     * Wraps a lambda in a ClickableSpan; updateDrawState turns off the underline and does not call
     * super, so the bold blue spans set in onViewCreated are the only link styling.
     */
    private fun createLinkSpan(action: () -> Unit) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            action()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    /**
     * Opening the picker starts with the camera permission request on PassportScanner; the rest
     * continues through its callbacks and onRequestPermissionsResult.
     */
    private fun openImagePicker() {
        passportScanHelper.requestCameraPermission(this)
    }

    /**
     * Loading reported by a helper is stored in the view model's uploading flag.
     */
    override fun setLoading(loading: Boolean) {
        viewModel.setUploading(loading)
    }

    /**
     * Scales the image on lifecycleScope, so the work is cancelled with the fragment, then opens
     * PhotoReviewActivity with request code 7031, whose result is handled in onActivityResult.
     */
    override fun onImagePrepared(imageData: EncodedImage) {
        this.imageData = imageData

        lifecycleScope.launch {
            try {
                imageSelectorHelper.scaleForReview(imageData.bytes).let { scaledImageResult ->
                    startActivityForResult(
                        PhotoReviewActivity.createIntent(
                            requireContext(),
                            scaledImageResult.encodedString,
                            getString(R.string.identification_title)
                        ),
                        7031
                    )
                }
            } catch (e: OutOfMemoryError) {
                // OutOfMemoryError is an Error, not an Exception, so it has to be caught by name;
                // the user sees the same message as for result code 1743 from the review screen.
                Timber.e(e, "Failed to scale image.")
                userNotifier.makeErrorWithCode(
                    root, null, NotifyException(), R.string.full_id_out_of_memory_error, NotifyLength.Long, NotifyType.Error
                ).confirm()
            }
        }
    }

    /**
     * Selection and encoding failures both show the same passport picture message.
     */
    override fun setListener(error: ImageSelectorHelper.Result.Error) {
        when (error) {
            ImageSelectorHelper.Result.Error.SelectionFailed,
            ImageSelectorHelper.Result.Error.EncodeFailed -> userNotifier.makeInfo(
                root,
                R.string.compliance_passport_picture_error, NotifyLength.Long
            ).confirm()
        }.exhaustive
    }

    override fun setListener(result: PassportScanner.ScanState) {
        handlePassportResult(result)
    }

    /**
     * The scanned passport and its image go to the scan view model, which later reports the
     * outcome through scanState to handlePassportResult.
     */
    override fun onPassportScanned(passport: PassportModel, image: ByteArray) {
        passportScanViewModel.onUploadingStarted(passport, image)
    }

    /**
     * Only records the tracking event; no navigation happens here.
     */
    override fun onCloseCamera() {
        tracker.track(
            PassportIdentityEvent.FinishPassportPhotoUpload(
                PassportIdentityEvent.FinishPassportPhotoUpload.PhotoUploadOutcome.CloseCamera
            )
        )
    }

    /**
     * IdleState returns to the flow's start, ClosedState opens the passport help screen, and each
     * ErrorState goes to showPassportScanError.
     */
    private fun handlePassportResult(result: PassportScanner.ScanState) {
        when (result) {
            PassportScanner.ScanState.IdleState -> {
                fullIdActivity.navigateToStartDestination()
            }
            is PassportScanner.ScanState.ErrorState -> {
                showPassportScanError(result)
            }
            PassportScanner.ScanState.ClosedState -> {
                findNavController().navigate(R.id.action_passportPictureFragment_to_passportHelpFragment)
            }
        }.exhaustive
    }

    /**
     * Aborted and interrupted scans open blocking prompts whose answers return under 5515 and
     * 4550; an unknown error shows service error details, and the other three states show their
     * cause.
     */
    private fun showPassportScanError(state: PassportScanner.ScanState.ErrorState) {
        when (state) {
            is PassportScanner.ScanState.ErrorState.ScanAbortedState -> showCprErrorPrompt()
            is PassportScanner.ScanState.ErrorState.InterruptedState -> showPassportExpiredPrompt()
            is PassportScanner.ScanState.ErrorState.UnknownErrorState -> {
                userNotifier.makeErrorDetails(root, state.serviceError.toErrorDetails(root), NotifyLength.Short, NotifyType.Error).confirm()
            }
            is PassportScanner.ScanState.ErrorState.FaultyDataScannedState,
            is PassportScanner.ScanState.ErrorState.NoPassportImageState,
            is PassportScanner.ScanState.ErrorState.UploadFailedState ->
                userNotifier.makeError(root, state.cause, NotifyException(), null, NotifyLength.Short, NotifyType.Error).confirm()
        }.exhaustive
    }

    /**
     * Shows a dialog about missing camera and storage permissions; its button calls
     * openAppSettings with this app's package name.
     */
    override fun dismiss() {
        val missingPermissionMessage = getString(R.string.android_missing_permission_camera_storage_message)
        val missingPermissionsButtonLabel = getString(R.string.android_missing_permission_via_settings_button)
        userNotifier.makeDialog(root, missingPermissionMessage, NotifyLength.Long, NotifyType.Error, NotifyAction(missingPermissionsButtonLabel, {
            requireContext().openAppSettings(requireActivity().packageName)
        })).confirm()
    }

    /**
     * Both helpers receive every permission result with its request code, image selection first
     * and the passport scanner second.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        imageSelectorHelper.onRequestPermissionsResult(this, requestCode, grantResults)
        passportScanHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    @Suppress("ComplexMethod")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Image selection handling runs in a coroutine, so it may finish after the synchronous
        // checks below.
        lifecycleScope.launch {
            imageSelectorHelper.onImageSelected(requestCode, resultCode, data)
        }

        // Account for scan activity result if we have one
        passportScanHelper.onActivityResult(requestCode, resultCode, data)

        if (5515 == requestCode && Activity.RESULT_OK == resultCode) {
            // Confirmed CPR error prompt shown for the ScanAbortedState
            fullIdActivity.cancelFlow()
        }

        // 4550 belongs to the passport expired prompt: RESULT_OK clears the uploading flag,
        // RESULT_CANCELED ends the flow, and any other code is ignored.
        if (4550 == requestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    viewModel.setUploading(false)
                }
                Activity.RESULT_CANCELED -> {
                    fullIdActivity.cancelFlow()
                }
            }
        }

        // 7031 is the review request code from onImagePrepared. On RESULT_OK the full imageData
        // bytes are uploaded, not the scaled copy shown for review. If imageData was not kept
        // across recreation, image selection starts again.
        if (7031 == requestCode) {
            when {
                // Order matters: this branch must come before the next one, which also matches
                // RESULT_OK and would otherwise restart selection even when imageData is set.
                Activity.RESULT_OK == resultCode && ::imageData.isInitialized -> {
                    viewModel.onUploadingStarted(imageData.bytes)
                }
                Activity.RESULT_CANCELED == resultCode || Activity.RESULT_OK == resultCode -> {
                    imageSelectorHelper.start(this)
                }
                // Photo review ran out of memory
                1743 == resultCode -> {
                    userNotifier.makeErrorWithCode(
                        root, null, NotifyException(), R.string.full_id_out_of_memory_error, NotifyLength.Long, NotifyType.Error
                    ).confirm()
                }
            }
        }
    }

    /**
     * A non-cancelable prompt with two buttons; its outcome arrives in onActivityResult under
     * 4550.
     */
    private fun showPassportExpiredPrompt() {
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
     * Has only one button and cannot be cancelled; RESULT_OK under 5515 cancels the whole flow.
     */
    private fun showCprErrorPrompt() {
        showPrompt(
            requestCode = 5515,
            title = getString(R.string.full_id_cpr_error_header),
            content = getString(R.string.full_id_cpr_error_body),
            primaryButtonText = getString(R.string.full_id_cpr_error_primary_button),
            isCancelable = false
        )
    }

    private fun showErrorDialog(state: PassportPictureViewModel.UploadState.Failure) {
        // Unknown is the only Failure case handled here, and exhaustive makes a new case
        // fail to compile.
        when (state) {
            is PassportPictureViewModel.UploadState.Failure.Unknown -> {
                val serviceError: ServiceError = state.serviceError
                userNotifier.makeErrorDetails(root, serviceError.toErrorDetails(root), NotifyLength.Short, NotifyType.Error).confirm()
            }
        }.exhaustive
    }
}

/*
 * Lets the user supply a health card photo when scanning is unavailable, has them confirm it on a
 * review screen, and then uploads it. ImageSelectorHelper picks the image and hands it back
 * through onImagePrepared. That method keeps the full bytes and opens PhotoReviewActivity with a
 * scaled preview. onActivityResult then either asks the view model to upload the kept bytes or
 * restarts selection. The view model reports back through resultEvent: success navigates on, and a
 * failure shows a message. The process id comes from the activity-scoped FullIdViewModel.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.scanningunavailable

import intents.openAppSettings
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.HealthCardUnavailableBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.identification.fullid.FullIdViewModel
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.scanningunavailable.HealthCardScanningUnavailableViewModel.UploadEvent
import dk.lorbelio.p2p.feature.identification.fullid.helper.EncodedImage
import dk.lorbelio.p2p.feature.identification.fullid.helper.FullIdView
import dk.lorbelio.p2p.feature.identification.fullid.helper.ImageSelectorHelper
import dk.lorbelio.p2p.feature.notify.NotifyAction
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.photoreview.PhotoReviewActivity
import dk.lorbelio.p2p.service.model.ServiceError
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class HealthCardScanningUnavailableFragment : InjectableBindingFragment<HealthCardUnavailableBinding, HealthCardScanningUnavailableViewModel>(),
    FullIdView {
    /**
     * This FullIdView callback and onCloseCamera have nothing to do on this screen, so both are
     * no-ops.
     */
    override fun clearViewCache() = Unit

    override fun onCloseCamera() = Unit

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var imageSelectorHelper: ImageSelectorHelper

    /**
     * Scoped to the host activity, so a process id published by earlier screens in the flow is
     * visible here.
     */
    private val fullIdViewModel by activityViewModels<FullIdViewModel>()

    /**
     * Set in onImagePrepared and read after the review screen returns. If the fragment is
     * recreated in between, it is unset, which is why onActivityResult checks isInitialized before
     * reading it.
     */
    private lateinit var imageData: EncodedImage

    override val layoutId: Int = R.layout.fragment_health_card_scanning_unavailable

    /**
     * All observers use viewLifecycleOwner, so they detach when the view is destroyed and are
     * added again when it is recreated.
     */
    override fun initViewModel(viewModel: HealthCardScanningUnavailableViewModel) {
        super.initViewModel(viewModel)

        // Each emission opens image selection again; the emitted value is ignored.
        viewModel.uploadDoneEvent.observe(viewLifecycleOwner) { response ->
            imageSelectorHelper.start(this)
        }

        viewModel.resultEvent.observe(viewLifecycleOwner) { response ->
            when (response) {
                UploadEvent.Success -> {
                    findNavController().navigate(R.id.action_healthCardScanningUnavailableFragment_to_healthCardPendingApprovalSuccessFragment)
                }

                is UploadEvent.Failure -> showError(response)
            }.exhaustive
        }

        // Keeps the view model's processId equal to the latest value from the shared
        // FullIdViewModel.
        fullIdViewModel.processIdLiveData.observe(viewLifecycleOwner) { processId ->
            viewModel.processId = processId
        }
    }

    /**
     * The unscaled image is stored before review, so an approved upload sends these original bytes
     * and not the preview.
     */
    override fun onImagePrepared(image: EncodedImage) {
        imageData = image

        // Scaling runs in the fragment's lifecycle scope, so it is cancelled if the fragment is
        // destroyed before it finishes.
        lifecycleScope.launch {
            try {
                val previewData = imageSelectorHelper.scaleForReview(image.bytes)
                val intent = PhotoReviewActivity.createIntent(
                    requireContext(),
                    previewData.encodedString,
                    getString(R.string.identification_title)
                )
                // 7031 is the request code of the photo review screen
                startActivityForResult(intent, 7031)
            } catch (e: OutOfMemoryError) {
                // OutOfMemoryError is an Error, not an Exception, so it must be caught by name. In
                // that case the review screen is not opened and selection is not restarted.
                Timber.e(e, "Failed to scale image.")
                // The !! throws if the view has already been destroyed when this runs.
                userNotifier.makeErrorWithCode(
                    view?.findViewById<ConstraintLayout>(ViewIds.root)!!,
                    null,
                    NotifyException(),
                    R.string.full_id_out_of_memory_error,
                    NotifyLength.Long,
                    NotifyType.Error
                ).confirm()
            }
        }
    }

    override fun setListener(error: ImageSelectorHelper.Result.Error) {
        when (error) {
            // Both selection failures show the same message to the user.
            ImageSelectorHelper.Result.Error.SelectionFailed, ImageSelectorHelper.Result.Error.EncodeFailed -> {
                userNotifier.makeInfo(view?.findViewById<View>(ViewIds.root)!!,
                    R.string.compliance_healthcard_picture_error,
                    NotifyLength.Long
                ).confirm()
            }
        }.exhaustive
    }

    override fun dismiss() {
        // Shows the missing camera and storage permission message. Its action button opens this
        // app's system settings page, where the user can grant the permission.
        userNotifier.makeDialog(
            view?.findViewById<View>(ViewIds.root)!!,
            getString(R.string.android_missing_permission_camera_storage_message),
            NotifyLength.Long,
            NotifyType.Error,
            NotifyAction(
                getString(R.string.android_missing_permission_via_settings_button)
            ) { requireContext().openAppSettings(requireActivity().packageName) }
        ).confirm()
    }

    private fun showError(error: UploadEvent.Failure) {
        // Failure has only the Unknown case here, so every failure is shown through
        // showErrorMessage.
        when (error) {
            is UploadEvent.Failure.Unknown -> {
                showErrorMessage(error.serviceError)
            }
        }.exhaustive
    }

    private fun showErrorMessage(serviceError: ServiceError) {
        val container = view?.findViewById<ConstraintLayout>(ViewIds.root)!!
        val context = container.context
        // Maps each ServiceError type to a message. Io and Timeout use different strings, and five
        // types share the generic error text.
        val mainMessage = when (serviceError.errorType) {
            ServiceError.ErrorType.Io -> {
                context.getString(R.string.error_communication_timed_out)
            }

            ServiceError.ErrorType.AccessTokenExpired,
            ServiceError.ErrorType.Backend,
            ServiceError.ErrorType.HighRiskActionAuthorization,
            ServiceError.ErrorType.NotFound,
            ServiceError.ErrorType.Unknown -> {
                context.getString(R.string.error_generic_error)
            }

            ServiceError.ErrorType.Connection -> {
                context.getString(R.string.error_no_internet_connection_message)
            }

            ServiceError.ErrorType.TooManyRequests -> {
                context.getString(R.string.error_too_many_requests)
            }

            ServiceError.ErrorType.Timeout -> {
                context.getString(R.string.error_network_timeout_connection)
            }
        }.exhaustive

        // Adds the error id when one is present. For example, id "E12" gives "message (E12)",
        // while a null or empty id leaves the message unchanged.
        val fullMessage = serviceError.errorId.isNullOrEmpty().let {
            if (it) mainMessage else "$mainMessage (${serviceError.errorId})"
        }

        // A new exception records its own stack, so frame 0 points at this method. That frame
        // becomes the "at Class.method(File:line)" text passed on as invocationPoint.
        val notifyException = NotifyException()
        val location = "at ${notifyException.stackTrace[0].className}." +
                "${notifyException.stackTrace[0].methodName}" +
                "(${notifyException.stackTrace[0].fileName}:" +
                "${notifyException.stackTrace[0].lineNumber})"

        // Service errors use NotifyLength.Short, unlike the Long notices used elsewhere in this
        // fragment.
        userNotifier.makeErrorDetails(
            container,
            ErrorDetails(
                userMessage = fullMessage,
                invocationPoint = location,
                serviceError = serviceError
            ),
            NotifyLength.Short,
            NotifyType.Error
        ).confirm()

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Passes the permission result on to the helper, so selection can continue after the user
        // answers the permission prompt.
        imageSelectorHelper.onRequestPermissionsResult(
            this@HealthCardScanningUnavailableFragment,
            requestCode,
            grantResults
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every activity result goes to the helper, whatever its request code. This runs in a
        // launched coroutine, so the review handling below does not wait for it.
        lifecycleScope.launch {
            imageSelectorHelper.onImageSelected(
                requestCode,
                resultCode,
                data
            )
        }

        when (requestCode) {
            // photo review screen
            7031 -> {
                // Any result code other than the three handled here is ignored.
                when (resultCode) {
                    // final result by user; imageData is lost if the screen was recreated, and
                    // image selection starts again
                    Activity.RESULT_OK -> if (::imageData.isInitialized) viewModel.onUploadingStarted(
                        imageBytes = imageData.bytes
                    ) else imageSelectorHelper.start(this@HealthCardScanningUnavailableFragment)
                    // on user back
                    Activity.RESULT_CANCELED -> {
                        // Backing out of review returns the user to image selection, so they can
                        // choose another picture.
                        imageSelectorHelper.start(this@HealthCardScanningUnavailableFragment)
                    }
                    // photo review ran out of memory
                    1743 -> userNotifier.makeErrorWithCode(
                        view?.findViewById<ConstraintLayout>(ViewIds.root)!!,
                        null,
                        NotifyException(),
                        R.string.full_id_out_of_memory_error,
                        NotifyLength.Long,
                        NotifyType.Error
                    ).confirm()
                }
            }
        }
    }
}

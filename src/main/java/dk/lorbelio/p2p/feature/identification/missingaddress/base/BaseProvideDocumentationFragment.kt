/*
 * Lets the user pick a document photo, review it and upload it, showing errors along the way.
 * Flow: imageSelectorHelper hands an encoded image to onImagePrepared. That method stores it and
 * opens PhotoReviewActivity with request code 7031. onActivityResult then uploads through the view
 * model, restarts selection, or reports low memory. initViewModel observes the reset and
 * upload-result events. Every notice is anchored on the view found by ViewIds.root, so these paths
 * need a created view, and the lateinit userNotifier and imageSelectorHelper must be set first.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.base

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.identification.fullid.helper.EncodedImage
import dk.lorbelio.p2p.feature.identification.fullid.helper.FullIdView
import dk.lorbelio.p2p.feature.identification.fullid.helper.ImageSelectorHelper
import dk.lorbelio.p2p.feature.identification.missingaddress.base.BaseProvideDocumentationViewModel.UploadState
import dk.lorbelio.p2p.feature.notify.NotifyAction
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.photoreview.PhotoReviewActivity
import dk.lorbelio.p2p.service.model.ServiceError
import util.exhaustive
import intents.openAppSettings
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Subclasses choose the binding and view model types, while the layout is fixed to the shared
 * documentation layout.
 */
abstract class BaseProvideDocumentationFragment<T : ViewDataBinding, U : BaseProvideDocumentationViewModel>
    : InjectableBindingFragment<T, U>(), FullIdView {

    override val layoutId = R.layout.fragment_base_provide_documentation

    lateinit var userNotifier: NotifyFactory
    lateinit var imageSelectorHelper: ImageSelectorHelper

    /**
     * Holds the unscaled image between onImagePrepared and the review result. The scaled copy is
     * only shown for review, and these original bytes are what gets uploaded.
     */
    private lateinit var imageData: EncodedImage

    /**
     * Only the Unknown error subtype exists here. Its service error type picks the user string,
     * and every type without a specific text falls back to the generic error string.
     */
    private fun showServiceError(state: UploadState.Error) {
        when (state) {
            is UploadState.Error.Unknown -> {
                val layout = view?.findViewById<ConstraintLayout>(ViewIds.root)!!
                val serviceError = state.serviceError
                val context = layout.context
                val errorId = serviceError.errorId
                val userMessage = when (serviceError.errorType) {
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
                // For example, text "No connection" with errorId "A1" becomes "No connection
                // (A1)", while a null or empty id leaves the text unchanged.
                val message = if (errorId.isNullOrEmpty()) userMessage else "$userMessage ($errorId)"
                // Location of the caller, shown alongside the error
                val element = NotifyException().stackTrace[0]
                // Builds a stack-trace-style line, "at Class.method(File:line)", from that frame's
                // class, method, file and line.
                val location = "at " + element.className + "." + element.methodName + "(" + element.fileName + ":" +
                        element.lineNumber + ")"
                userNotifier.makeErrorDetails(layout, ErrorDetails(message, location, serviceError),
                        NotifyLength.Indefinite, NotifyType.Error).confirm()
            }
        }.exhaustive
    }

    /**
     * Scaling runs in a coroutine tied to the fragment lifecycle. Only an OutOfMemoryError from
     * scaling or from building the review intent is caught, and it becomes a long error notice
     * instead of opening review.
     */
    override fun onImagePrepared(imageData: EncodedImage) {
        this.imageData = imageData
        lifecycleScope.launch {
            try {
                val scaledImage = imageSelectorHelper.scaleForReview(imageData.bytes)
                PhotoReviewActivity.createIntent(requireContext(), scaledImage.encodedString, getString(R.string.missing_address_title)).also {
                    startActivityForResult(it, 7031)
                }
            } catch (e: OutOfMemoryError) {
                Timber.e(e, "Failed to scale image.")
                val layout = view?.findViewById<ConstraintLayout>(ViewIds.root)!!
                userNotifier.makeErrorWithCode(layout, null, NotifyException(),
                        R.string.missing_address_out_of_memory_error, NotifyLength.Long, NotifyType.Error).confirm()
            }
        }
    }

    /**
     * Both selection failure kinds produce the same long info message.
     */
    override fun setListener(error: ImageSelectorHelper.Result.Error) {
        when (error) {
            ImageSelectorHelper.Result.Error.SelectionFailed, ImageSelectorHelper.Result.Error.EncodeFailed -> {
                val view = view?.findViewById<View>(ViewIds.root)!!
                userNotifier.makeInfo(view, R.string.missing_address_picture_error, NotifyLength.Long).confirm()
            }
        }.exhaustive
    }

    /**
     * Shows a long error dialog about the missing camera and storage permission, with an action
     * that opens this app's system settings page.
     */
    override fun dismiss() {
        val view = view?.findViewById<View>(ViewIds.root)!!
        userNotifier.makeDialog(view, getString(R.string.android_missing_permission_camera_storage_message), NotifyLength.Long, NotifyType.Error,
                NotifyAction(getString(R.string.android_missing_permission_via_settings_button)) {
                    requireContext().openAppSettings(requireActivity().packageName)
                }).confirm()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the request code and grant results to imageSelectorHelper after the framework
        // default.
        imageSelectorHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * Every result goes to imageSelectorHelper in a launched coroutine, including review results.
     * The request-code check below runs without waiting for that coroutine.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        lifecycleScope.launch {
            imageSelectorHelper.onImageSelected(requestCode, resultCode, data)
        }
        when (requestCode) {
            // Photo review started from onImagePrepared
            7031 -> {
                when (resultCode) {
                    // Uses imageData set by onImagePrepared before review started; if it was lost
                    // when the screen was recreated, image selection is started again.
                    Activity.RESULT_OK -> if (::imageData.isInitialized) viewModel.uploadImage(imageData.bytes) else imageSelectorHelper.start(this)
                    // Cancelling review starts image selection again, so the user can pick another
                    // photo.
                    Activity.RESULT_CANCELED -> imageSelectorHelper.start(this)
                    // Photo review ran out of memory
                    1743 -> {
                        val layout = view?.findViewById<ConstraintLayout>(ViewIds.root)!!
                        userNotifier.makeErrorWithCode(layout, null, NotifyException(),
                                R.string.missing_address_out_of_memory_error, NotifyLength.Long, NotifyType.Error).confirm()
                    }
                }
            }
        }
    }

    /**
     * Observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
     * re-added when it is recreated.
     */
    override fun initViewModel(viewModel: U) {
        super.initViewModel(viewModel)
        viewModel.resetEvent.observe(viewLifecycleOwner, Observer {
            imageSelectorHelper.start(this)
        })
        viewModel.uploadResultEvent.observe(viewLifecycleOwner, Observer {
            when (it) {
                // A successful upload only signals closeEvent. Closing the screen is left to
                // whoever observes that event.
                UploadState.Success -> viewModel.closeEvent.setValueOrClear()
                is UploadState.Error -> showServiceError(it)
            }.exhaustive
        })
    }

    /**
     * Intentionally empty, since this fragment keeps no view cache to clear.
     */
    override fun clearViewCache() {
    }
}

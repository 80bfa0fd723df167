/*
 * Runs the proof-of-address step for users living abroad: the user picks an image, checks it on a
 * photo review screen, and the image is then uploaded. Each dismissEvent from the view model
 * starts selection through imageSelectorHelper. onImagePrepared keeps the full image bytes and
 * opens PhotoReviewActivity with a scaled copy. onActivityResult then uploads the kept bytes or
 * starts selection again. The view model's uploadState leads either to the success screen or to an
 * error message. The process id comes from the activity-scoped FullIdViewModel and is passed to
 * this screen's view model.
 */
package dk.lorbelio.p2p.feature.identification.fullid.livingabroad.info

import intents.openAppSettings
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.links.LinkOpener
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.LivingAbroadInfoBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.identification.fullid.FullIdViewModel
import dk.lorbelio.p2p.feature.identification.fullid.helper.EncodedImage
import dk.lorbelio.p2p.feature.identification.fullid.helper.FullIdView
import dk.lorbelio.p2p.feature.identification.fullid.helper.ImageSelectorHelper
import dk.lorbelio.p2p.feature.notify.NotifyAction
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.photoreview.PhotoReviewActivity
import dk.lorbelio.p2p.feature.util.extensions.toBulletList
import dk.lorbelio.p2p.helper.LinkSpanHelper
import dk.lorbelio.p2p.service.model.ServiceError
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Request code for the photo review screen. onActivityResult matches it, but every result is also
 * passed to imageSelectorHelper.
 */
private const val REQUEST_CODE_ID_IMAGE_SELECT = 7031

class LivingAbroadInfoFragment : InjectableBindingFragment<LivingAbroadInfoBinding, LivingAbroadInfoViewModel>(), FullIdView {

    @Inject
    lateinit var imageSelectorHelper: ImageSelectorHelper

    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * Scoped to the activity, so this instance is shared with any other fragment of the same
     * activity that asks for it.
     */
    private val fullIdViewModel by activityViewModels<FullIdViewModel>()

    override val layoutId = R.layout.fragment_living_abroad_info

    override fun initViewModel(viewModel: LivingAbroadInfoViewModel) {
        super.initViewModel(viewModel)

        // Every emission starts the image selection flow again, whatever the event carries.
        viewModel.dismissEvent.observe(viewLifecycleOwner, Observer {
            imageSelectorHelper.start(this)
        })

        // exhaustive makes the when a checked expression, so a new UploadState subtype fails to
        // compile until it is handled here.
        viewModel.uploadState.observe(viewLifecycleOwner, Observer { uploadState ->
            when (uploadState) {
                LivingAbroadInfoViewModel.UploadState.Success -> {
                    findNavController().navigate(R.id.action_livingAbroadInfoFragment_to_livingAbroadSuccessFragment)
                }
                is LivingAbroadInfoViewModel.UploadState.Failure -> {
                    showServiceError(uploadState)
                }
            }.exhaustive
        })

        // Each new process id is pushed into this screen's view model, so the upload uses the
        // latest one.
        fullIdViewModel.processIdLiveData.observe(viewLifecycleOwner, Observer {
            viewModel.setProcessId(it)
        })
    }

    override fun onImagePrepared(imageData: EncodedImage) {
        // Keeps the unscaled bytes, because the upload after review sends these and not the scaled
        // copy.
        this.imageData = imageData

        // Scale image and open on Photo Review screen
        lifecycleScope.launch {
            try {
                // Scaling can raise OutOfMemoryError, which is an Error, not an Exception, so the
                // catch below names it explicitly.
                val scaledImage = imageSelectorHelper.scaleForReview(imageData.bytes)
                startActivityForResult(
                    PhotoReviewActivity.createIntent(
                        requireContext(),
                        scaledImage.encodedString,
                        getString(R.string.identification_title)
                    ), REQUEST_CODE_ID_IMAGE_SELECT
                )
            } catch (e: OutOfMemoryError) {
                Timber.e(e, "Failed to scale image.")
                // The error is shown against the root view with no code, and the flow stops there
                // until the user acts again.
                userNotifier.makeErrorWithCode(
                    requireView().findViewById(ViewIds.root),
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
        // Both error kinds show the same info message, and exhaustive forces any new kind to be
        // handled here.
        when (error) {
            ImageSelectorHelper.Result.Error.SelectionFailed,
            ImageSelectorHelper.Result.Error.EncodeFailed -> {
                userNotifier.makeInfo(
                    requireView().findViewById(ViewIds.root),
                    R.string.full_id_proof_of_address_abroad_picture_error,
                    NotifyLength.Long
                ).confirm()
            }
        }.exhaustive
    }

    override fun dismiss() {
        // Shows a permission message whose action button opens this app's settings page, where the
        // user can grant camera and storage access.
        userNotifier.makeDialog(
            requireView().findViewById(ViewIds.root),
            getString(R.string.android_missing_permission_camera_storage_message),
            NotifyLength.Long,
            NotifyType.Error,
            NotifyAction(getString(R.string.android_missing_permission_via_settings_button)) {
                requireContext().openAppSettings(requireActivity().packageName)
            }
        ).confirm()
    }

    /**
     * Deliberately empty; this screen has nothing to release when the camera closes.
     */
    override fun onCloseCamera() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission result is forwarded so imageSelectorHelper can continue or stop its
        // selection flow.
        imageSelectorHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * Set only in onImagePrepared, so it is absent after the fragment is recreated. The RESULT_OK
     * branch checks it for that reason.
     */
    private lateinit var imageData: EncodedImage

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its request code, goes to imageSelectorHelper in a coroutine, and
        // the photo review branch below runs without waiting for it.
        lifecycleScope.launch {
            imageSelectorHelper.onImageSelected(requestCode, resultCode, data)
        }
        when (requestCode) {
            REQUEST_CODE_ID_IMAGE_SELECT -> {
                when (resultCode) {
                    // Uploads the full bytes kept by onImagePrepared, not the scaled copy shown
                    // for review. If imageData was lost when the screen was recreated, image
                    // selection starts again.
                    Activity.RESULT_OK -> if (::imageData.isInitialized) viewModel.onUploadingStarted(imageData.bytes) else imageSelectorHelper.start(this)
                    // Cancelling review sends the user back to pick another image instead of
                    // leaving the step.
                    Activity.RESULT_CANCELED -> imageSelectorHelper.start(this)
                    // Photo review ran out of memory while loading the image
                    1743 -> {
                        userNotifier.makeErrorWithCode(
                            requireView().findViewById(ViewIds.root),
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = requireView().findViewById<TextView>(ViewIds.bulletList)
        // Replaces the text from the layout with its bullet-list form.
        title.text = title.text.toString().toBulletList()

        val description = requireView().findViewById<TextView>(ViewIds.linkText)
        // The text between the [A] and [/A] tags becomes a clickable span that opens the linked
        // resource string through LinkOpener.
        description.text = LinkSpanHelper.createLinkedText(
            requireContext(),
            getString(R.string.full_id_proof_of_address_abroad_info_body_3),
            linkStartTag = "[A]",
            linkEndTag = "[/A]",
            onTextClickedAction = {
                LinkOpener.openLinkFromFragment(
                    this@LivingAbroadInfoFragment,
                    getString(R.string.full_id_proof_of_address_abroad_info_body_3_link),
                    userNotifier
                )
            }
        )
        // Without LinkMovementMethod the TextView does not pass taps to its clickable spans, so
        // the link would not respond.
        description.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showServiceError(failure: LivingAbroadInfoViewModel.UploadState.Failure) {
        // Unknown is the only Failure kind handled; exhaustive makes any added kind a compile
        // error here.
        when (failure) {
            is LivingAbroadInfoViewModel.UploadState.Failure.Unknown -> {
                val container = requireView().findViewById<ConstraintLayout>(ViewIds.root)
                val serviceError = failure.serviceError
                val context = container.context
                val errorId = serviceError.errorId
                // Gives network-related types their own messages. AccessTokenExpired, Backend,
                // NotFound, HighRiskActionAuthorization and Unknown all fall back to the generic
                // error text.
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
                // Append the error id when the service sent one
                val text = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
                // Location of the caller, shown in the error details
                val element = NotifyException().stackTrace[0]
                // Produces the usual stack-frame form: class name, method name, then the file and
                // line number in parentheses.
                val location = "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
                // The text, the location and the original ServiceError are bundled so the error
                // details view can show all three.
                userNotifier.makeErrorDetails(
                    container,
                    ErrorDetails(text, location, serviceError),
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
        }.exhaustive
    }

}

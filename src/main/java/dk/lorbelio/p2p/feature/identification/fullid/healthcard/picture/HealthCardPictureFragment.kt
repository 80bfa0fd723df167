/*
 * Lets the user pick a health card photo, review it and upload it, then moves on to the next
 * identification step. ImageSelectorHelper picks and encodes the image and calls onImagePrepared,
 * which keeps the full-size bytes and opens PhotoReviewActivity with a scaled copy.
 * onActivityResult either uploads the kept bytes through the view model or starts selection again.
 * The view model's uploadState then navigates to the pending-approval screen or shows an error.
 * The process id comes from the activity-scoped FullIdViewModel and is passed into this screen's
 * view model.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.picture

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
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.HealthCardPictureBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.identification.fullid.FullIdViewModel
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.name.AddressApprovalNameFragmentArgs
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.picture.HealthCardPictureViewModel.UploadState
import dk.lorbelio.p2p.feature.identification.fullid.helper.EncodedImage
import dk.lorbelio.p2p.feature.identification.fullid.helper.FullIdView
import dk.lorbelio.p2p.feature.identification.fullid.helper.ImageSelectorHelper
import dk.lorbelio.p2p.feature.notify.NotifyAction
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.photoreview.PhotoReviewActivity
import dk.lorbelio.p2p.helper.LinkSpanHelper
import dk.lorbelio.p2p.service.model.ServiceError
import intents.openApplicationDetails
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.links.LinkOpener
import timber.log.Timber
import util.exhaustive

class HealthCardPictureFragment : InjectableBindingFragment<HealthCardPictureBinding, HealthCardPictureViewModel>(), FullIdView {

    /**
     * Full-size image kept between onImagePrepared and the review result; being lateinit, it is
     * checked with isInitialized before use.
     */
    private lateinit var imageData: EncodedImage

    /**
     * activityViewModels scopes this to the hosting activity, so it is the same instance other
     * fragments in that activity see.
     */
    private val fullIdViewModel: FullIdViewModel by activityViewModels()

    override val layoutId = R.layout.fragment_health_card_picture

    @Inject lateinit var userNotifier: NotifyFactory
    @Inject lateinit var imageSelectorHelper: ImageSelectorHelper

    /**
     * Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed and not
     * registered twice when the view is recreated.
     */
    override fun initViewModel(viewModel: HealthCardPictureViewModel) {
        super.initViewModel(viewModel)
        // The event's value is ignored; each event navigates to address approval with false as its
        // argument.
        viewModel.navigationEvents.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(
                R.id.action_healthCardPictureFragment_to_addressApprovalNameFragment,
                AddressApprovalNameFragmentArgs(false).toBundle()
            )
        })
        // A dismiss event from the view model starts image selection again.
        viewModel.dismissEvents.observe(viewLifecycleOwner, Observer { imageSelectorHelper.start(this) })
        viewModel.uploadState.observe(viewLifecycleOwner, Observer {
            when (it) {
                UploadState.Success -> findNavController().navigate(R.id.action_healthCardPictureFragment_to_healthCardPendingApprovalSuccessFragment)
                is UploadState.Failure -> showError(it)
            }.exhaustive
        })
        // Each process id emitted by the shared view model is copied into this screen's view
        // model.
        fullIdViewModel.processIdLiveData.observe(viewLifecycleOwner, Observer {
            viewModel.setProcessId(it)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 57 is the data binding variable id the info box text is bound to
        setVariable(57, LinkSpanHelper.toHtmlBold(getString(R.string.full_id_health_card_picture_info_box)))

        // The text between the [A] and [/A] markers becomes a clickable span that opens the
        // body_2_link string through LinkOpener.
        view.findViewById<TextView>(ViewIds.full_id_health_card_body2_text).text =
            LinkSpanHelper.createLinkedText(requireContext(), getString(R.string.full_id_health_card_picture_body_2), "[A]", "[/A]", onTextClickedAction = { LinkOpener.openLinkFromFragment(this, getString(R.string.full_id_health_card_picture_body_2_link), userNotifier) })
        // Without LinkMovementMethod the TextView does not pass taps to the clickable span.
        view.findViewById<TextView>(ViewIds.full_id_health_card_body2_text).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Grant results go to the helper so it can go on with selection once permission is
        // granted.
        imageSelectorHelper.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * Both selection and encoding failures show the same long info message; the !! throws if the
     * view is already gone.
     */
    override fun setListener(error: ImageSelectorHelper.Result.Error) {
        when (error) {
            ImageSelectorHelper.Result.Error.SelectionFailed,
            ImageSelectorHelper.Result.Error.EncodeFailed ->
                userNotifier.makeInfo(view?.findViewById<ConstraintLayout>(ViewIds.root)!!, R.string.compliance_healthcard_picture_error, NotifyLength.Long).confirm()
        }.exhaustive
    }

    /**
     * Scaling runs in lifecycleScope, so it is cancelled if the fragment is destroyed first. An
     * OutOfMemoryError while scaling is logged and shown as an error instead of the review screen
     * opening.
     */
    override fun onImagePrepared(imageData: EncodedImage) {
        this.imageData = imageData
        lifecycleScope.launch {
            try {
                val scaledImageData = imageSelectorHelper.scaleForReview(imageData.bytes)
                // 7031 is the request code of the photo review screen
                startActivityForResult(
                    PhotoReviewActivity.createIntent(requireContext(), scaledImageData.encodedString, getString(R.string.identification_title)),
                    7031
                )
            } catch (e: OutOfMemoryError) {
                Timber.e(e, """Failed to scale image.""")
                userNotifier.makeErrorWithCode(view?.findViewById<ConstraintLayout>(ViewIds.root)!!, null, NotifyException(), R.string.full_id_out_of_memory_error, NotifyLength.Long, NotifyType.Error).confirm()
            }
        }
    }

    /**
     * Only the Unknown failure is handled; its service error type chooses the message.
     */
    private fun showError(failure: UploadState.Failure) = when (failure) {
        is UploadState.Failure.Unknown -> {
            val container = view?.findViewById<ConstraintLayout>(ViewIds.root)!!
            val serviceError = failure.serviceError
            val context = container.context
            val errorId = serviceError.errorId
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
            // For message "M" and errorId "E1" the text is "M (E1)"; a null or empty id leaves
            // just "M".
            val text = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
            // Location of the caller, shown with the error details
            val element = NotifyException().stackTrace[0]
            // Gives a string such as "at SomeClass.showError(SomeFile.kt:131)" from the first
            // stack frame.
            val location = "at " + element.className + "." + element.methodName + "(" + element.fileName + ":" + element.lineNumber + ")"
            // Uses Indefinite length, unlike the Long length of the other messages in this screen.
            userNotifier.makeErrorDetails(container, ErrorDetails(text, location, serviceError), NotifyLength.Indefinite, NotifyType.Error).confirm()
        }
    }.exhaustive

    /**
     * Shows the missing camera or storage permission message, with a button that opens this app's
     * page in the system settings through its package name.
     */
    override fun dismiss() {
        userNotifier.makeDialog(
            view?.findViewById<ConstraintLayout>(ViewIds.root)!!, getString(R.string.android_missing_permission_camera_storage_message), NotifyLength.Long, NotifyType.Error,
            action = NotifyAction(getString(R.string.android_missing_permission_via_settings_button)) { openApplicationDetails(requireContext(), requireActivity().packageName) }
        ).confirm()
    }

    /**
     * Every result goes to the helper whatever its request code. That call runs in a launched
     * coroutine, so the review branch below does not wait for it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        lifecycleScope.launch {
            imageSelectorHelper.onImageSelected(requestCode, resultCode, data)
        }
        // 7031 is the request code of the photo review screen
        if (requestCode == 7031) {
            // Result codes other than the three listed do nothing.
            when (resultCode) {
                // Uploads the full-size bytes kept in imageData, not the scaled copy shown in the
                // review screen. If imageData, set by onImagePrepared, was lost when the screen
                // was recreated, image selection starts again.
                Activity.RESULT_OK -> if (::imageData.isInitialized) viewModel.uploadImage(imageData.bytes) else imageSelectorHelper.start(this)
                Activity.RESULT_CANCELED -> imageSelectorHelper.start(this)
                // photo review ran out of memory
                1743 -> userNotifier.makeErrorWithCode(view?.findViewById<ConstraintLayout>(ViewIds.root)!!, null, NotifyException(), R.string.full_id_out_of_memory_error, NotifyLength.Long, NotifyType.Error).confirm()
            }
        }
    }
}

/*
 * Connects a message input component in a fragment to text callbacks and to image attachments,
 * which go through a permission check, the photo picker, an activity result handler and an upload
 * to an image repository. The host fragment must call setUp first and must forward its activity
 * and permission results to onActivityResult and onRequestPermissionsResult. Two fields hold
 * shared state: profileIds is read by each upload, and imagePath is set by a successful upload and
 * cleared by deleting the image. Each optional dependency that is null makes the step that uses it
 * do nothing.
 */
package dk.lorbelio.p2p.feature.component.message

import android.content.Intent
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.galbeto.design.component.message.MessageComponent
import com.galbeto.design.component.message.MessageComponentConfiguration
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.component.message.repository.MessageImageRepository
import dk.lorbelio.p2p.feature.component.message.repository.model.UploadMessageImage
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyAction
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.ui.utils.bitmaps.BitmapCodec
import intents.openAppSettings
import kotlinx.coroutines.launch
import me.iwf.photopicker.utils.PhotoPickerIntent
import java.io.File

class MessageComponentHelper(
    private val fragment: Fragment,
    private val messageComponent: MessageComponent,
    private val onTextChanged: (String) -> Unit,
    private val activityResultHandler: MessageResultHandler? = null,
    private val imageRepository: MessageImageRepository? = null,
    private val permissionHelper: PermissionHelper? = null,
    private val notifier: NotifyFactory? = null,
    private val onSuccessUploadingImage: (String) -> Unit = {},
    private val onAttachedImageDeleted: () -> Unit = {}
) {

    companion object {
        /**
         * Passed to permissionHelper when asking for permissions and matched again in
         * onRequestPermissionsResult, so both places must use this same value.
         */
        private const val PERMISSION_REQUEST_CODE = 13433
        /**
         * The picker is started with this code, and the code reaches activityResultHandler
         * unchanged through onActivityResult.
         */
        private const val REQUEST_PICK_IMAGE = 9162
    }

    // Set only in setUp, so an upload that runs before setUp throws
    // UninitializedPropertyAccessException.
    private lateinit var profileIds: List<String>

    // Holds the local path of the image that was last uploaded successfully, and stays null until
    // then; deleteImageFile dereferences it with !!, so it relies on this being set.
    private var imagePath: String? = null

    // region Public methods
    fun setUp(
        imageAttachingEnabled: Boolean,
        messageFieldEnabled: Boolean = true,
        profileIds: List<String> = emptyList(),
        message: String = ""
    ) = with(messageComponent) {
        // The qualifier is needed because the parameter has the same name and the with block
        // changes the receiver, so this line assigns the field.
        this@MessageComponentHelper.profileIds = profileIds

        // Because of the with receiver, this calls the component's own setUp, not the helper's.
        setUp(
            MessageComponentConfiguration(
                onPickImageClicked = { permissions: List<String>, granted: Boolean ->
                    handlePermissionsResult(permissions, granted)
                },
                onImageDeleted = {
                    deleteImageFile()
                },
                onTextChanged = { text ->
                    onTextChanged(text)
                },
                message = message,
                isMessageFieldEnabled = messageFieldEnabled,
                isImageAttachingEnabled = imageAttachingEnabled,
                hintText = fragment.getString(R.string.confirm_write_placeholder),
                deleteImageDialogTitleText = fragment.getString(R.string.add_image_to_receipt_title),
                deleteImageDialogPrimaryButtonText = fragment.getString(R.string.new_user_image_selector_choose_new_existing),
                deleteImageDialogSecondaryButtonText = fragment.getString(R.string.new_user_image_selector_remove_existing)
            )
        )
    }

    // Runs in the fragment's lifecycleScope, so the work is cancelled with the fragment. If there
    // is no handler, or it returns null, nothing is uploaded.
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        fragment.lifecycleScope.launch {
            activityResultHandler?.handleResult(fragment, requestCode, resultCode, data)?.let { image ->
                sendImageToMainframe(image)
            }
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        grantResults: IntArray
    ) {
        // Any other request code is ignored.
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // An empty result, such as a cancelled request, is treated as a denial.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    launchPhotoPicker()
                } else {
                    // With no notifier the denial is silent. The dialog is attached to the parent
                    // fragment's view, so requireParentFragment throws if this fragment has no
                    // parent.
                    notifier?.makeDialog(
                        container = fragment.requireParentFragment().requireView(),
                        message = fragment.requireContext().getString(R.string.android_missing_permission_generic),
                        length = NotifyLength.Long,
                        type = NotifyType.Error,
                        action = NotifyAction(
                            actionText = fragment.requireContext()
                                .getString(R.string.android_missing_permission_open_settings)
                        ) {
                            // Opens this app's system settings page, so the user can grant the
                            // permission there.
                            fragment.requireContext().openAppSettings(
                                packageName = fragment.requireActivity().packageName
                            )
                        }
                    )?.confirm()
                }
            }
        }
    }
    // endregion

    // region Private Methods
    private fun deleteImageFile() = with(messageComponent) {
        // Throws if no image has been uploaded yet, because imagePath is still null.
        val file = File(imagePath!!)
        file.delete()

        // Fallback steps: if the plain delete left the file in place, try again through the
        // canonical path, which resolves links. If the file still exists, ask Context.deleteFile
        // to remove a file with that name from the app's private files directory.
        if (file.exists()) {
            file.canonicalFile.delete()
            if (file.exists()) {
                fragment.requireContext().deleteFile(file.name)
            }
        }

        // Cleared before the callback, so the state already shows no attachment when
        // onAttachedImageDeleted runs.
        imagePath = null

        onAttachedImageDeleted()
    }

    // The component reports whether the permissions are already granted. If they are, the picker
    // opens at once; if not, the permissions are requested and the answer comes back through
    // onRequestPermissionsResult.
    private fun handlePermissionsResult(
        permissions: List<String>,
        granted: Boolean
    ) = when (granted) {
        true -> launchPhotoPicker()
        false -> requestStoragePermission(permissions)
    }

    // Evaluates to null when no permissionHelper was given, and then nothing is requested.
    private fun requestStoragePermission(
        permissions: List<String>
    ) = permissionHelper?.requestPermissions(
        fragment,
        PERMISSION_REQUEST_CODE,
        null,
        *permissions.toTypedArray()
    )

    private fun sendImageToMainframe(
        selectedImage: SelectedImage
    ) {
        fragment.lifecycleScope.launch {
            with(messageComponent) {
                // Without a repository the method returns before the loading state appears, so the
                // component's display stays as it was.
                imageRepository ?: return@launch

                showImageLoading()

                // A failed encoding still starts an upload, with an empty string as the image
                // data.
                val encodedImage = BitmapCodec.encodeBitmap(selectedImage.bitmap) ?: ""
                val postImageResult = imageRepository.uploadImage(encodedImage, profileIds)
                when (postImageResult) {
                    is UploadMessageImage.Success -> {
                        // On success the id goes to the caller first; then the image area is
                        // shown, the path is saved for later deletion, and the bitmap is
                        // displayed.
                        onSuccessUploadingImage(postImageResult.imageId)

                        setImageVisible(true)

                        imagePath = selectedImage.path
                        setSelectedImage(selectedImage.bitmap)
                    }
                    is UploadMessageImage.Error -> {
                        val serviceError = postImageResult.serviceError
                        notifier?.let { notifyFactory ->
                            val container = fragment.requireParentFragment().requireView()
                            val context = container.context
                            notifyFactory.makeErrorDetails(
                                container = container,
                                errorDetails = ErrorDetails(
                                    userMessage = when (serviceError.errorType) {
                                        ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                                        ServiceError.ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
                                        ServiceError.ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
                                        ServiceError.ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)

                                        ServiceError.ErrorType.Backend,
                                        ServiceError.ErrorType.AccessTokenExpired,
                                        ServiceError.ErrorType.NotFound,
                                        ServiceError.ErrorType.Unknown,
                                        ServiceError.ErrorType.HighRiskActionAuthorization -> context.getString(R.string.error_generic_error)
                                    }.run {
                                        // The error id is added in brackets when it is present, so
                                        // message "X" with errorId "E42" becomes "X (E42)", while
                                        // a null or empty id leaves "X" unchanged.
                                        if (!serviceError.errorId.isNullOrEmpty()) "$this (${serviceError.errorId})"
                                        else this
                                    },
                                    invocationPoint = NotifyException().stackTrace[0].run {
                                        "at $className.$methodName($fileName:$lineNumber)"
                                    },
                                    serviceError = serviceError
                                ),
                                length = NotifyLength.Short,
                                type = NotifyType.Error
                            ).confirm()
                        }

                        // Hides the image area after a failed upload, whether or not an error was
                        // shown.
                        setImageVisible(false)
                    }
                }
            }
        }
    }

    // Sets the picker to one photo, with the camera offered and GIFs excluded. The selection comes
    // back through onActivityResult with REQUEST_PICK_IMAGE.
    private fun launchPhotoPicker() = PhotoPickerIntent(fragment.activity).apply {
        setPhotoCount(1)
        setShowCamera(true)
        setShowGif(false)
    }.also { intent ->
        fragment.startActivityForResult(intent, REQUEST_PICK_IMAGE)
    }
    // endregion
}

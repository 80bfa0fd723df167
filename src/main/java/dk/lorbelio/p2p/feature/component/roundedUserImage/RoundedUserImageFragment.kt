/*
 * Lets the user replace or remove their profile picture by tapping the rounded image. A tap opens
 * a prompt. Confirming it leads through camera and storage permission checks to a picker activity.
 * The picker's results and any crop results are forwarded to the PhotoResultHandler, which calls
 * back into this fragment as its listener. A finished bitmap goes to the view model for saving,
 * and the view model's error and saveSuccess events show an error notification or reload the
 * avatar. cameraUri is the only state carried from launching the picker to handling its result.
 */
package dk.lorbelio.p2p.feature.component.roundedUserImage

import android.Manifest.permission
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.common.base.Optional
import com.soundcloud.android.crop.Crop
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.RoundedUserImageBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.helper.file.FileUriProvider
import dk.lorbelio.p2p.helper.imagepicker.ImagePickerIntentProvider
import dk.lorbelio.p2p.widget.PhotoResultHandler
import kotlinx.android.synthetic.main.view_rounded_user_image.*
import kotlinx.coroutines.launch

class RoundedUserImageFragment : InjectableBindingFragment<RoundedUserImageBinding, RoundedUserImageViewModel>(),
                                 PhotoResultHandler.PhotoResultListener {

    lateinit var imagePickerHelper: ImagePickerIntentProvider
    lateinit var fileHelper: FileUriProvider
    /**
     * Set just before the picker activity starts and handed to imagePicker with every activity
     * result; it stays null until the picker has been launched once.
     */
    private var cameraUri: Uri? = null
    /**
     * Must be assigned before onViewCreated runs, because that method registers this fragment as
     * its listener.
     */
    lateinit var imagePicker: PhotoResultHandler

    lateinit var userNotifier: NotifyFactory

    companion object {
        private val TAG = RoundedUserImageFragment::class.java.name

        /**
         * The fully qualified class name of this fragment.
         */
        val fragmentTag: String
            get() = TAG

        @JvmStatic
        fun newInstance(): RoundedUserImageFragment {
            return RoundedUserImageFragment()
        }
    }

    override val layoutId = R.layout.view_rounded_user_image

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view rather than the
     * fragment. An error becomes a short error notification anchored on the profile image, and a
     * successful save or delete reloads the avatar image.
     */
    override fun initViewModel(viewModel: RoundedUserImageViewModel) {
        super.initViewModel(viewModel)

        viewModel.apply {

            error.observe(viewLifecycleOwner, Observer { e ->
                userNotifier.makeError(cv_profile_image, e, NotifyException(), null, NotifyLength.Short, NotifyType.Error)
                    .confirm()
            })

            saveSuccess.observe(viewLifecycleOwner, Observer {
                avatarImage.reloadImage()
            })
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request codes: 4 = storage, 3 = camera, 6 = camera and storage
        if (grantResults.isNotEmpty() && requestCode == 4 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startImagePickerForResult()
        }
        // For the camera-only request, the camera grant result is not read. The picker starts when
        // storage is granted, and checkStoragePermissions asks for code 3 only when storage is
        // already granted.
        if (requestCode == 3 && PermissionHelper.isPermissionGranted(
                requireContext(),
                permission.READ_EXTERNAL_STORAGE
            )
        ) {
            startImagePickerForResult()
        }

        // For the combined request, the picker starts once the storage entry is found granted,
        // whatever the camera result is; break ends the scan after that launch.
        if (grantResults.isNotEmpty() && requestCode == 6) {
            for (index in 0 until permissions.size) {
                if (permissions[index] == permission.READ_EXTERNAL_STORAGE) {
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        startImagePickerForResult()
                        break
                    }
                }
            }
        }
    }

    /**
     * A null bitmap from the handler is dropped without any message.
     */
    override fun onBitmapReady(bitmap: Bitmap?) {
        if (bitmap != null) {
            saveImage(bitmap)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cv_profile_image.setOnClickListener {
            showImageOptions()
        }
        // Registering here routes bitmaps, errors and crop requests from imagePicker back to this
        // fragment.
        imagePicker.setListener(this)
    }

    override fun onError(e: Throwable?) {
        userNotifier.makeError(cv_profile_image, e, NotifyException(), null, NotifyLength.Short, NotifyType.Error)
            .confirm()
    }

    /**
     * Starts a square crop of source into imageSourceFile, capped at imageMinSize on each side;
     * for example, 300 gives at most 300x300. The result returns under Crop.REQUEST_CROP to
     * onActivityResult, which hands it to imagePicker.
     */
    override fun onImageToCrop(source: Uri?, imageSourceFile: Uri?, imageMinSize: Int) {
        Crop.of(source, imageSourceFile)
            .asSquare()
            .withMaxSize(imageMinSize, imageMinSize)
            .getIntent(requireContext())
            .let { startActivityForResult(it, Crop.REQUEST_CROP) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result, including picker (9161), crop and prompt results, goes to imagePicker
        // first, together with the camera file URI.
        imagePicker.onActivityResult(requestCode, resultCode, data, requireActivity(), cameraUri)

        // 50080 is the request code of the image selector prompt
        if (50080 == requestCode) {
            // Confirming the prompt continues to the permission check and the picker, and
            // cancelling it deletes the current image; any other result code does nothing.
            when (resultCode) {
                Activity.RESULT_OK -> checkStoragePermissions()
                Activity.RESULT_CANCELED -> viewModel.deleteImage()
            }
        }
    }

    private fun saveImage(bitmap: Bitmap) {
        viewModel.saveImage(bitmap)
    }

    /**
     * existingImageText is passed to showPrompt beside the title, description and positive text;
     * the prompt's result returns to onActivityResult under code 50080.
     */
    private fun showImageSelectorDialog(existingImageText: String = "") {
        val title = getString(R.string.new_user_image_selector_dialog_header)
        val description = getString(R.string.new_user_image_selector_description_upload)
        val positiveText = getString(R.string.new_user_image_selector_intent_title)
        showPrompt(
            50080,
            title,
            description,
            positiveText,
            existingImageText,
            R.drawable.ic_camera_dark,
            false
        )
    }

    private fun showImageOptions() {
        // Guava's Optional.absent equals any absent Optional, so this is true exactly when no
        // avatar bitmap is cached.
        val isImageEmpty = viewModel.userImage.cachedAvatar == Optional.absent<Bitmap>()

        if (isImageEmpty) {
            showImageSelectorDialog()
        } else {
            // With an avatar present, the prompt also receives the remove-existing text.
            val existingImageText = getString(R.string.new_user_image_selector_remove_existing)
            showImageSelectorDialog(existingImageText)
        }
    }

    private fun startImagePickerForResult() {
        // Runs in lifecycleScope, so the coroutine is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            try {
                // The URI is stored in the field before the intent is built, because
                // onActivityResult later passes this same URI to imagePicker.
                cameraUri = fileHelper
                    .fetchUri("cameraPhoto.jpg")

                val intent = imagePickerHelper
                    .createIntent(cameraUri)

                // The picker's result arrives in onActivityResult under request code 9161.
                startActivityForResult(intent, 9161)
            } catch (e: ActivityNotFoundException) {
                // Reached when no installed activity can handle the picker intent; only this
                // exception is caught here.
                val errorString = getString(R.string.crop__pick_error)

                userNotifier.makeError(cv_profile_image,
                                       null,
                                       NotifyException(),
                                       errorString,
                                       NotifyLength.Short,
                                       NotifyType.Error).confirm()
            }

        }
    }

    /**
     * Asks only for the permissions that are missing and chooses the request code to match. For
     * example, with storage granted but camera denied, it requests CAMERA under code 3; with both
     * granted, the picker starts at once.
     */
    private fun checkStoragePermissions() {
        val isPermissionStorageGranted = PermissionHelper.isPermissionGranted(requireActivity(), permission.READ_EXTERNAL_STORAGE)
        val isPermissionCameraGranted = PermissionHelper.isPermissionGranted(requireActivity(), permission.CAMERA)

        if (isPermissionStorageGranted.not() && isPermissionCameraGranted.not()) {
            PermissionHelper.requestPermissions(
                this@RoundedUserImageFragment,
                6,
                getString(R.string.android_missing_permission_camera_storage_message),
                permission.READ_EXTERNAL_STORAGE, permission.CAMERA)
        } else if (isPermissionStorageGranted.not()) {
            PermissionHelper.requestPermissions(
                this@RoundedUserImageFragment,
                4,
                getString(R.string.android_missing_permission_storage_message),
                permission.READ_EXTERNAL_STORAGE)
        } else if (isPermissionCameraGranted.not()) {
            PermissionHelper.requestPermissions(
                this@RoundedUserImageFragment,
                3,
                getString(R.string.android_missing_permission_camera_message),
                permission.CAMERA)
        } else {
            startImagePickerForResult()
        }
    }
}

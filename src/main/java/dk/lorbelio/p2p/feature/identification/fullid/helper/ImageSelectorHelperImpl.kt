/*
 * Lets the user pick one photo and turns it into scaled, encoded bytes for the identification
 * view. start keeps the fragment as the FullIdView callback and checks the camera and storage
 * permissions. If both are held it opens the photo picker; otherwise it requests them. The
 * permission and picker results come back through onRequestPermissionsResult and onImageSelected,
 * matched by the two request codes. A picked photo reaches the view through onImagePrepared, and
 * failures go to setListener with an error result; start must run first because both result
 * methods use the callback.
 */
package dk.lorbelio.p2p.feature.identification.fullid.helper

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import dk.lorbelio.p2p.helper.BitmapUtils
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.helper.ScalingConfiguration
import dk.lorbelio.p2p.helper.prepareImageAsBytes
import dk.lorbelio.p2p.ui.utils.bitmaps.BitmapCodec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import me.iwf.photopicker.utils.PhotoPickerIntent
import timber.log.Timber

private const val REQUEST_PERMISSIONS = 7014

private const val REQUEST_SELECT = 7013

class ImageSelectorHelperImpl(private val ioDispatcher: CoroutineDispatcher) : ImageSelectorHelper {

    /**
     * Set only in start; the result methods throw UninitializedPropertyAccessException if they run
     * before it.
     */
    private lateinit var callback: FullIdView

    /**
     * Only the first entry is checked, and an empty array counts as denied.
     */
    private fun isGranted(grantResults: IntArray): Boolean {
        return grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermissions(fragment: Fragment) {
        val cameraPermission = Manifest.permission.CAMERA
        val externalStoragePermission = Manifest.permission.READ_EXTERNAL_STORAGE
        val externalStoragePermissionGranted =
            PermissionHelper.isPermissionGranted(fragment.requireContext(), externalStoragePermission)
        val cameraPermissionGranted =
            PermissionHelper.isPermissionGranted(fragment.requireContext(), cameraPermission)
        // Both permissions are needed; if either is missing, both are requested together and the
        // picker opens later from onRequestPermissionsResult.
        val permissionGranted = cameraPermissionGranted && externalStoragePermissionGranted
        if (permissionGranted) {
            launchPhotoPicker(fragment)
        } else {
            PermissionHelper.requestPermissions(
                fragment,
                REQUEST_PERMISSIONS,
                null,
                cameraPermission,
                externalStoragePermission
            )
        }
    }

    private fun launchPhotoPicker(fragment: Fragment) {
        val intent = PhotoPickerIntent(fragment.context)
        // onImageSelected handles the result only when this REQUEST_SELECT code comes back.
        fragment.startActivityForResult(intent, REQUEST_SELECT)
    }

    override fun onRequestPermissionsResult(fragment: Fragment, requestCode: Int, grantResults: IntArray) {
        // Other request codes are ignored, so a fragment can forward every permission result here.
        when (requestCode) {
            REQUEST_PERMISSIONS -> {
                if (isGranted(grantResults)) {
                    launchPhotoPicker(fragment)
                } else {
                    // A denial closes the view instead of reporting an error result.
                    callback.dismiss()
                }
            }
        }
    }

    override suspend fun onImageSelected(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_SELECT -> {
                // A cancelled picker or a missing extra closes the camera without an error, and
                // the safe call treats null data as missing.
                if (resultCode != Activity.RESULT_OK || data?.hasExtra("SELECTED_PHOTOS") != true) {
                    callback.onCloseCamera()
                    return
                }

                // Only the first returned path is used, even if several come back.
                val imagePath =
                    data.getStringArrayListExtra("SELECTED_PHOTOS")?.firstOrNull()
                if (imagePath.isNullOrBlank()) {
                    Timber.w("Failed to select photo; imagePath=$imagePath")
                    callback.setListener(ImageSelectorHelper.Result.Error.SelectionFailed)
                    return
                }

                // 1920 is the maximum size passed to scaling, and a null result is reported as
                // EncodeFailed in the else branch.
                val bytes =
                    prepareImageAsBytes(imagePath, ScalingConfiguration(1920f))
                if (bytes != null) {
                    // An exception and a null from encodeBytes both end as EncodeFailed, because
                    // the !! turns null into a NullPointerException that this catch takes.
                    val encodedString = try {
                        BitmapCodec.encodeBytes(bytes)!!
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to encode image bytes to encoded string.")
                        callback.setListener(ImageSelectorHelper.Result.Error.EncodeFailed)
                        return
                    }

                    callback.onImagePrepared(EncodedImage(bytes, encodedString))
                } else {
                    Timber.w("Failed to prepare photo; bytes=null")
                    callback.setListener(ImageSelectorHelper.Result.Error.EncodeFailed)
                }
            }
        }
    }

    override fun start(fragment: Fragment) {
        callback = fragment as FullIdView

        requestPermissions(fragment)
    }

    /**
     * Runs on ioDispatcher and resizes to a 960 maximum as JPEG, half the 1920 used at selection.
     * Failures are thrown to the caller instead of being sent to the callback.
     */
    override suspend fun scaleForReview(bytes: ByteArray): EncodedImage {
        return withContext(ioDispatcher) {
            val scalingConfiguration = ScalingConfiguration(960f)
            val bytesAfterScaling = BitmapUtils.resizeBytes(bytes, "jpg", scalingConfiguration.maxSize, 0)
            val encodedString = BitmapCodec.encodeBytes(bytesAfterScaling)!!

            EncodedImage(bytesAfterScaling, encodedString)
        }
    }

    companion object {
        const val MAX_PHOTOS = 8
    }
}

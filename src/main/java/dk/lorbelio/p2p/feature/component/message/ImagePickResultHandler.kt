/*
 * Handles activity results for a two-step image pick. A PICK_PHOTO_REQUEST_CODE result carries a
 * list of file paths, and it starts a crop of the first path's file. The later CROP_REQUEST_CODE
 * result is decoded into a SelectedImage. A pick result therefore always yields null, and the
 * image arrives only on the next call, with the crop's request code. The crop writes to a fixed
 * "cropped" file in the cache directory, so each crop overwrites the previous one.
 */
package dk.lorbelio.p2p.feature.component.message

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.soundcloud.android.crop.Crop
import java.io.File
import timber.log.Timber

class ImagePickResultHandler : MessageResultHandler {

    private fun startCrop(source: Uri, fragment: Fragment) {
        val destination = Uri.fromFile(File(fragment.requireContext().cacheDir, "cropped"))
        // 880x495 is exactly 16:9, so the size cap keeps the requested aspect.
        Crop.of(source, destination).withAspect(16, 9).withMaxSize(880, 495).getIntent(fragment.requireContext())
            .let { fragment.startActivityForResult(it, CROP_REQUEST_CODE) }
    }

    override suspend fun handleResult(
        fragment: Fragment,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): SelectedImage? {
        var result: SelectedImage? = null
        val output = data?.let { Crop.getOutput(it) }
        when (requestCode) {
            PICK_PHOTO_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK && data?.hasExtra(SELECTED_PHOTOS) == true) {
                    val path = data?.getStringArrayListExtra(SELECTED_PHOTOS)
                    if (path.isNullOrEmpty()) {
                        return null
                    }
                    // Only the first selected path is cropped, and any later entries are ignored.
                    if (path[0].isNullOrEmpty()) {
                        return null
                    }
                    try {
                        val file = File(path[0])

                        if (!file.exists()) {
                            Timber.d("File does not exist ${path[0]}")
                            return null
                        }

                        // The crop activity reports back through the fragment, which must pass
                        // that result into handleResult again.
                        startCrop(Uri.fromFile(file), fragment)
                    } catch (e: Exception) {
                        Timber.d(e)
                        return null
                    }
                }
            }
            CROP_REQUEST_CODE -> {
                // A failed or cancelled crop leaves result null.
                if (resultCode == Activity.RESULT_OK && data != null && output != null) {
                    result = SelectedImage(
                        bitmap = MediaStore.Images.Media.getBitmap(
                            fragment.requireContext().contentResolver, output
                        ),
                        path = output.toString()
                    )
                }
            }
        }
        return result
    }

    private companion object {
        const val PICK_PHOTO_REQUEST_CODE = 9162
        const val CROP_REQUEST_CODE = 6709
        const val SELECTED_PHOTOS = "SELECTED_PHOTOS"
    }
}

package dk.lorbelio.p2p.helper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.ExifInterface
import android.os.Handler
import android.view.PixelCopy
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.io.IOException

/**
 * @return a file extension without a leading dot
 */
private fun getFileExtension(path: String): String {
    // Returns the text after the last dot: "a/b.jpg" gives "jpg", and "a/photo" gives "".
    return path.substringAfterLast(".", "")
}

/**
 * @return the [ExifInterface.TAG_ORIENTATION] of the image at [imagePath] as degrees
 */
private fun getExifRotation(imagePath: String): Int {
    return try {
        val imageOrientation =
            ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        when (imageOrientation) {
            // Flipped and transposed orientations fall through to 0.
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: IOException) {
        Timber.e(e, "Failed to retrieve ExifInterface for image path: $imagePath")
        0
    }
}

/**
 * Copies the area of this view from the activity's window into a bitmap and passes it to [onSuccess].
 */
fun View.captureScreenshot(activity: Activity, onSuccess: (Bitmap) -> Unit) {
    // Without a window nothing is captured and onSuccess is never called.
    activity.window?.let { window ->
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val intArray = IntArray(2).apply {
            // Fills the array with the view's top-left corner in window coordinates, so the
            // rectangle covers only this view.
            getLocationInWindow(this)
        }
        try {
            PixelCopy.request(
                    window,
                    Rect(intArray[0], intArray[1], intArray[0] + width, intArray[1] + height),
                    bitmap,
                    { if (it == 0) onSuccess(bitmap) else Timber.w("Failed to use PixelCopy to take bitmap screenshot") },
                    Handler()
            )
        } catch (e: IllegalArgumentException) {
            Timber.d(e)
        }
    }
}

/**
 * Get file extension of [imagePath] and transform image to ByteArray.
 * If the file extension is undetermined, the method will abort.
 *
 * @param scalingConfiguration if provided, the image is scaled to its max size and rotated by its EXIF orientation
 *
 * @returns null if the file extension is missing or the file could not be read or is empty
 */
suspend fun prepareImageAsBytes(imagePath: String, scalingConfiguration: ScalingConfiguration?): ByteArray? =
    withContext(Dispatchers.IO) {
        val fileExtension = getFileExtension(imagePath)

        // Blank when the path has no dot or ends in a dot or whitespace.
        if (fileExtension.isBlank()) {
            Timber.w("Failed to get file extension of image with imagePath $imagePath")
            return@withContext null
        }

        val byteArray = try {
            File(imagePath).run {
                // A missing file yields an empty array, which the empty check below turns into
                // null.
                if (exists()) readBytes() else byteArrayOf()
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to read file contents of selected image.")
            return@withContext null
        }

        if (byteArray.isEmpty()) {
            Timber.w("Failed to prepare image: bytes size=0")
            return@withContext null
        }

        val rotation = getExifRotation(imagePath)

        // Without a scaling configuration the bytes are returned unscaled and unrotated.
        scalingConfiguration?.let { scaling ->
            BitmapUtils.scaleAndRotateImageIfNeeded(
                byteArray,
                fileExtension,
                scaling.maxSize,
                rotation
            )
        } ?: byteArray
    }

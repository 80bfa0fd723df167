package imaging

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import java.io.ByteArrayOutputStream

/**
 * Turns the camera frame that the scanner keeps (NV21, with its width and height) into the JPEG
 * that the document uploads send.
 */
class ImageConverter {

    fun convert(data: ByteArray, width: Int, height: Int): ByteArray {
        val jpeg = ByteArrayOutputStream()
        YuvImage(data, ImageFormat.NV21, width, height, null)
            .compressToJpeg(Rect(0, 0, width, height), JPEG_QUALITY, jpeg)
        return jpeg.toByteArray()
    }

    private companion object {
        const val JPEG_QUALITY = 90
    }
}

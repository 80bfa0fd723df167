/*
 * Coil transformation that cuts a bitmap into the shape of a drawable resource. The mask is drawn
 * onto a new bitmap of the drawable's intrinsic size. The input is then scaled to that size and
 * drawn over the mask with SRC_ATOP, so it shows only where the mask has coverage and keeps the
 * mask's transparency.
 */
package dk.lorbelio.p2p.helper.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import coil.transform.Transformation
import coil.bitmap.BitmapPool
import coil.size.Size

class ShapeTransformation(
        private val context: Context,
        @DrawableRes private val shapeResId: Int,
) : Transformation {

    override suspend fun transform(pool: BitmapPool, input: Bitmap, size: Size): Bitmap {
        require(!input.isRecycled) { "Input can't be a recycled bitmap!" }

        val width = input.width
        val height = input.height
        // Empty bitmaps and an unresolvable drawable skip the transformation and return the input
        // untouched.
        if (width <= 0 || height <= 0) return input

        val mask = ContextCompat.getDrawable(context, shapeResId) ?: return input

        val output = Bitmap.createBitmap(
                mask.intrinsicWidth,
                mask.intrinsicHeight,
                Bitmap.Config.ARGB_8888,
        )

        val canvas = Canvas(output)

        mask.setBounds(0, 0, canvas.width, canvas.height)
        mask.draw(canvas)

        val paint =
                Paint().apply {
                    xfermode =
                            PorterDuffXfermode(
                                    PorterDuff.Mode.SRC_ATOP,
                            )
                }

        // Scaling ignores the input's aspect ratio: a 200 by 100 input with a 48 by 48 mask is
        // squeezed to 48 by 48, without filtering.
        canvas.drawBitmap(
                Bitmap.createScaledBitmap(
                        input,
                        output.width,
                        output.height,
                        false
                ),
                0f,
                0f,
                paint
        )

        // The input is recycled after drawing, so callers must not reuse it.
        if (input != output) {
            input.recycle()
        }
        return output
    }

    /**
     * Only the resource id is in the key, so each shape is cached separately.
     */
    override fun key() = "shaped(shape=$shapeResId)"
}

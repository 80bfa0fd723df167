/*
 * Coil transformation that clips a bitmap to a rounded rectangle. The input is painted through a
 * clamped BitmapShader onto a same-sized pooled bitmap, and only the rectangle inset by margin
 * receives pixels.
 */
package dk.lorbelio.p2p.helper.imageloader

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import coil.transform.Transformation
import coil.bitmap.BitmapPool
import coil.size.Size

class RoundedCornersTransformation(
        private val radius: Float? = null,
    private val margin: Float = 0f,
) : Transformation {

    override suspend fun transform(pool: BitmapPool, input: Bitmap, size: Size): Bitmap {
        require(!input.isRecycled) { "Input can't be a recycled bitmap!" }

        val paint =
                Paint().apply {
                    isAntiAlias = true
                    shader =
                            BitmapShader(
                                    input,
                                    Shader.TileMode.CLAMP,
                                    Shader.TileMode.CLAMP,
                            )
                }

        val output =
                pool.get(input.width, input.height, input.config
                        ?: Bitmap.Config.ARGB_8888)
        require(!output.isRecycled) { "Output from bitmap pool can't be a recycled bitmap!" }

        val canvas = Canvas(output)

        // With no radius, each corner spans half a side: a 100 by 60 input gets rx 50 and ry 30
        // and becomes an ellipse. Because the shader is not offset, a margin crops the edges
        // rather than shrinking the image.
        canvas.drawRoundRect(
                /* left = */ margin,
                /* top = */ margin,
                /* right = */ input.width - margin,
                /* bottom = */ input.height - margin,
                /* rx = */ radius ?: input.width / 2.toFloat(),
                /* ry = */ radius ?: input.height / 2.toFloat(),
                /* paint = */ paint
        )

        // A mutable input goes back to the pool for reuse, so callers must not touch it
        // afterwards.
        if (input.isMutable) {
            pool.put(input)
        }

        return output
    }

    override fun key() = "rounded(radius=$radius, margin=$margin)"
}

/*
 * Coil transformation that crops a bitmap to a centred circle. It draws a filled circle onto a
 * square bitmap from the pool, sized to the shorter input edge, then draws the input with SRC_IN
 * so only pixels inside the circle remain. Every instance is equal, shares one cache key and
 * reuses one xfermode.
 */
package app.image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import coil.bitmap.BitmapPool
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.min

class CircleCropTransformation : Transformation {
	override fun key(): String = CircleCropTransformation::class.java.name

	override suspend fun transform(pool: BitmapPool, input: Bitmap, size: Size): Bitmap {
		val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

		val imageSize = min(input.width, input.height)
		val radius = imageSize / 2f

		val output = pool.get(imageSize, imageSize, input.config ?: Bitmap.Config.ARGB_8888)
		val canvas = Canvas(output)

		canvas.drawCircle(radius, radius, radius, paint)

		paint.xfermode = srcInXfermode
		// Negative offsets centre the input; for 200x100 the side is 100, radius 50, so the input
		// is drawn at x=-50, y=0.
		canvas.drawBitmap(input, radius - input.width / 2f, radius - input.height / 2f, paint)

		return output
	}

	override fun equals(other: Any?): Boolean = other is CircleCropTransformation

	override fun hashCode(): Int = CircleCropTransformation::class.java.hashCode()

	override fun toString(): String = "CircleCropTransformation()"

	private companion object {
		val srcInXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
	}
}

/*
 * Composites a drawable over an ImageView's current image. The view's drawable becomes the base
 * bitmap, the new drawable is rasterized and blended on top with a Porter-Duff mode, and the
 * merged bitmap replaces the view's image.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap

fun mergeTwoBitmaps(width: Int, height: Int, bitmaps: Array<Bitmap>, mode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN): Bitmap {
    // Any count other than two throws IllegalStateException.
    check(bitmaps.size == 2) { "Two bitmaps must be provided" }
    val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(result).apply {
        val paint = Paint()
        val dst = Rect(0, 0, width, height)
        // The first bitmap is copied unscaled from its top-left width-by-height region, while the
        // second is stretched from its full size into that area.
        val src = Rect(0, 0, width, height)
        drawBitmap(bitmaps[0], src, dst, paint)
        // With the default SRC_IN, the second bitmap shows only where the first is opaque.
        paint.xfermode = PorterDuffXfermode(mode)
        drawBitmap(bitmaps[1], Rect(0, 0, bitmaps[1].width, bitmaps[1].height), dst, paint)
    }
    return result
}

fun ImageView.layerWith(drawable: Drawable, width: Int, height: Int) {
    setImageBitmap(prepareLayeredBitmap(drawable, width, height))
}

fun ImageView.prepareLayeredBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
    val baseBitmap = getDrawable().toBitmap()
    // The output takes the base image's size, so width and height only set the overlay's raster
    // size before stretching.
    return mergeTwoBitmaps(baseBitmap.width, baseBitmap.height, arrayOf(baseBitmap, drawable.toBitmap(width, height)))
}

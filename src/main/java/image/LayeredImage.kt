package image

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView

/**
 * Shows the drawable in the image view as the single layer of a LayerDrawable sized to
 * imageWidth x imageHeight pixels.
 */
fun setLayeredImage(imageView: ImageView, drawable: Drawable, imageWidth: Int, imageHeight: Int) {
    val layers = LayerDrawable(arrayOf(drawable))
    layers.setLayerSize(0, imageWidth, imageHeight)
    imageView.setImageDrawable(layers)
}

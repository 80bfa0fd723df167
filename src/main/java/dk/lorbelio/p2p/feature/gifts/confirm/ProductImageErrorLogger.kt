/*
 * Failure callback for loading a product image. It logs, at debug level through Timber, an
 * exception that names the image URL, and ignores the drawable.
 */
package dk.lorbelio.p2p.feature.gifts.confirm

import android.graphics.drawable.Drawable
import timber.log.Timber

class ProductImageErrorLogger(
    private val imageUrl: String
) : (Drawable?) -> Unit {

    override fun invoke(drawable: Drawable?) {
        logImageLoadFailure(drawable)
    }

    private fun logImageLoadFailure(drawable: Drawable?) {
        Timber.d(Exception("Failed to load product image on URL $imageUrl"))
    }
}

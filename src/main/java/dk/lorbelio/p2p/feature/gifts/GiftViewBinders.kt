/*
 * Static binding helpers for gift views that set an image from the themeImages lookup, show a
 * quantity title such as "3x Roses", and show text passed through chunkAndJoin with chunk size 2
 * and a dash separator.
 */
package dk.lorbelio.p2p.feature.gifts

import android.widget.ImageView
import android.widget.TextView
import dk.lorbelio.p2p.utils.chunkAndJoin

object GiftViewBinders {
    @JvmStatic
    fun bindImage(view: ImageView, imageName: String?) {
        // A null, empty or unmatched name leaves the view's current image unchanged.
        if(imageName.isNullOrEmpty()) return
        themeImages[imageName]?.let { res ->
            view.setImageResource(res)
        }
    }

    @JvmStatic
    fun bindQuantityTitle(view: TextView, itemTitle: String, quantity: Int) {
        view.text = "${quantity}x $itemTitle"
    }

    @JvmStatic
    fun bindFormattedText(view: TextView?, text: String?) {
        view?.text = text?.chunkAndJoin(2, "-")
    }
}

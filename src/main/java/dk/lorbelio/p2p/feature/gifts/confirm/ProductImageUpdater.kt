/*
 * Success callback for loading a product image. It sets the loaded drawable on both the primary
 * and the secondary gift card component in the fragment's view.
 */
package dk.lorbelio.p2p.feature.gifts.confirm

import android.graphics.drawable.Drawable
import com.galbeto.design.component.giftcard.GiftCardComponent
import dk.lorbelio.p2p.ViewIds

class ProductImageUpdater(
    private val fragment: GiftsConfirmFragment
) : (Drawable) -> Unit {

    override fun invoke(result: Drawable) {
        applyProductImage(result)
    }

    private fun applyProductImage(result: Drawable) {
        // The !! throws NullPointerException if the fragment has no view or a card id is not
        // found, so this must run only while the view exists.
        fragment.view?.findViewById<GiftCardComponent>(ViewIds.giftCardPrimary)!!
            .setProductImage(result)
        fragment.view?.findViewById<GiftCardComponent>(ViewIds.giftCardSecondary)!!
            .setProductImage(result)
    }
}

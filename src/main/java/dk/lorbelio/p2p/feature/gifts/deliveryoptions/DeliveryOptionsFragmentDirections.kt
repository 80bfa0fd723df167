/*
 * Builds the navigation action from delivery options to the purchase overview. It packs GiftData
 * into a Bundle under the key giftData and pairs it with the toPurchaseOverview action ID.
 */
package dk.lorbelio.p2p.feature.gifts.deliveryoptions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.gifts.GiftData
import java.io.Serializable

class DeliveryOptionsFragmentDirections {
    companion object {
        fun toPurchaseOverview(giftData: GiftData): NavDirections = ToPurchaseOverview(giftData)
    }

    /**
     * As a data class, two directions built from equal gift data compare equal.
     */
    private data class ToPurchaseOverview(val giftData: GiftData) : NavDirections {
        override fun getArguments(): Bundle = Bundle().apply {
            when {
                // Parcelable is checked first, so a type that implements both interfaces is stored
                // as a Parcelable.
                Parcelable::class.java.isAssignableFrom(GiftData::class.java) -> {
                    putParcelable("giftData", giftData)
                }

                Serializable::class.java.isAssignableFrom(GiftData::class.java) -> {
                    putSerializable("giftData", giftData as Serializable)
                }

                else -> throw UnsupportedOperationException(GiftData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

        /**
         * Navigation looks up this ID in the current graph to reach the purchase overview.
         */
        override fun getActionId(): Int = R.id.toPurchaseOverview
    }
}

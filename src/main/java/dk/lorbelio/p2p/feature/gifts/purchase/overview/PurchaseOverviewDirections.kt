/*
 * Builds the navigation actions that lead away from the purchase overview: to the gift greeting,
 * the receive-gift animation and gift confirmation. Callers use only the companion factories,
 * which return private data classes implementing NavDirections. Each of these pairs an action id
 * with a Bundle that getArguments builds on demand.
 */
package dk.lorbelio.p2p.feature.gifts.purchase.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.gifts.confirm.GiftsConfirmData
import dk.lorbelio.p2p.feature.gifts.greeting.model.GiverScenario
import dk.lorbelio.p2p.feature.gifts.greeting.model.ReceiverOrPreviewScenario
import java.io.Serializable

class PurchaseOverviewDirections {

    companion object {

        /**
         * Both scenarios default to null, so a caller passes only the one that applies.
         */
        fun toGiftGreeting(
            giverScenario: GiverScenario? = null,
            receiverOrPreviewScenario: ReceiverOrPreviewScenario? = null
        ): NavDirections = ToGiftGreeting(giverScenario, receiverOrPreviewScenario)

        fun toReceiveGiftAnimation(giftId: String, isClaimAvailable: Boolean): NavDirections =
            ToReceiveGiftAnimation(giftId, isClaimAvailable)

        fun toGiftsConfirm(giftsConfirmData: GiftsConfirmData): NavDirections =
            ToGiftsConfirm(giftsConfirmData)

    }

    private data class ToGiftGreeting(
        val giverScenario: GiverScenario? = null,
        val receiverOrPreviewScenario: ReceiverOrPreviewScenario? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toGiftGreeting

        /**
         * The storage method is picked by checking the declared class at runtime, trying
         * Parcelable first and then Serializable. If a scenario type is neither, its key is
         * silently left out of the Bundle. A null scenario is stored as a null value under its
         * key.
         */
        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(GiverScenario::class.java)) {
                result.putParcelable("giverScenario", giverScenario as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(GiverScenario::class.java)) {
                result.putSerializable("giverScenario", giverScenario as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(ReceiverOrPreviewScenario::class.java)) {
                result.putParcelable("receiverOrPreviewScenario", receiverOrPreviewScenario as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ReceiverOrPreviewScenario::class.java)) {
                result.putSerializable("receiverOrPreviewScenario", receiverOrPreviewScenario as Serializable?)
            }
            return result
        }
    }

    private data class ToReceiveGiftAnimation(
        val giftId: String,
        val isClaimAvailable: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toReceiveGiftAnimation

        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // A plain string and a boolean need no type check, so they are stored directly under
            // their argument names.
            result.putString("giftId", this.giftId)
            result.putBoolean("isClaimAvailable", this.isClaimAvailable)
            return result
        }
    }

    private data class ToGiftsConfirm(val giftsConfirmData: GiftsConfirmData) : NavDirections {
        override fun getActionId(): Int = R.id.toGiftsConfirm

        /**
         * A type that is neither Parcelable nor Serializable throws UnsupportedOperationException
         * here rather than being skipped as in the greeting action. The confirm data is non-null,
         * so it always has to be stored.
         */
        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(GiftsConfirmData::class.java)) {
                result.putParcelable("giftsConfirmData", this.giftsConfirmData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(GiftsConfirmData::class.java)) {
                result.putSerializable("giftsConfirmData", this.giftsConfirmData as Serializable)
            } else {
                throw UnsupportedOperationException(
                    GiftsConfirmData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
    }
}

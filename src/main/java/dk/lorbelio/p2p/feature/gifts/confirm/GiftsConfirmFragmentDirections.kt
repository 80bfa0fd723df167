/*
 * Builds the NavDirections for the three destinations reached from the gift confirmation screen.
 * Each public factory wraps its arguments in a private data class. That class pairs a fixed R.id
 * action with a Bundle built on demand in getArguments. The Bundle keys must match the argument
 * names the destination reads. For the greeting and voucher arguments, putParcelable or
 * putSerializable is chosen by checking the argument's class at runtime.
 */
package dk.lorbelio.p2p.feature.gifts.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.gifts.greeting.model.GiverScenario
import dk.lorbelio.p2p.feature.gifts.greeting.model.ReceiverOrPreviewScenario
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.VoucherDetails
import java.io.Serializable

class GiftsConfirmFragmentDirections {

    companion object {
        /**
         * Both scenarios default to null, so a caller may give either, both or neither. A null
         * scenario is still written under its key, not left out.
         */
        fun toGiftGreeting(
            giverScenario: GiverScenario? = null,
            receiverOrPreviewScenario: ReceiverOrPreviewScenario? = null
        ): NavDirections = ToGiftGreeting(giverScenario, receiverOrPreviewScenario)

        fun toReceiveGiftAnimation(
            giftId: String,
            isClaimAvailable: Boolean
        ): NavDirections = ToReceiveGiftAnimation(giftId, isClaimAvailable)

        fun toGiftsVoucher(
            voucherDetails: VoucherDetails
        ): NavDirections = ToGiftsVoucher(voucherDetails)
    }

    /**
     * As a data class, two directions with equal scenarios compare equal and share a hashCode.
     */
    private data class ToGiftGreeting(
        private val giverScenario: GiverScenario? = null,
        private val receiverOrPreviewScenario: ReceiverOrPreviewScenario? = null
    ) : NavDirections {

        override fun getActionId(): Int = R.id.toGiftGreeting

        override fun getArguments(): Bundle {
            val bundle = Bundle()
            // This when has no else branch, unlike ToGiftsVoucher. A scenario type that is neither
            // Parcelable nor Serializable would leave its key out instead of throwing.
            when {
                // Parcelable is checked before Serializable, so a class that implements both is
                // stored with putParcelable.
                Parcelable::class.java.isAssignableFrom(GiverScenario::class.java) -> {
                    bundle.putParcelable("giverScenario", giverScenario as Parcelable?)
                }
                Serializable::class.java.isAssignableFrom(GiverScenario::class.java) -> {
                    bundle.putSerializable("giverScenario", giverScenario as Serializable?)
                }
            }
            when {
                Parcelable::class.java.isAssignableFrom(ReceiverOrPreviewScenario::class.java) -> {
                    bundle.putParcelable("receiverOrPreviewScenario", receiverOrPreviewScenario as Parcelable?)
                }
                Serializable::class.java.isAssignableFrom(ReceiverOrPreviewScenario::class.java) -> {
                    bundle.putSerializable("receiverOrPreviewScenario", receiverOrPreviewScenario as Serializable?)
                }
            }
            return bundle
        }
    }

    private data class ToReceiveGiftAnimation(
        private val giftId: String,
        private val isClaimAvailable: Boolean
    ) : NavDirections {

        override fun getActionId(): Int = R.id.toReceiveGiftAnimation

        /**
         * String and Boolean values need no type check and go straight in under giftId and
         * isClaimAvailable.
         */
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putString("giftId", giftId)
            bundle.putBoolean("isClaimAvailable", isClaimAvailable)
            return bundle
        }
    }

    private data class ToGiftsVoucher(
        private val voucherDetails: VoucherDetails
    ) : NavDirections {

        override fun getActionId(): Int = R.id.toGiftsVoucher

        override fun getArguments(): Bundle {
            val bundle = Bundle()
            // The Parcelable-first order is the same as for the greeting. Here, a type that is
            // neither throws UnsupportedOperationException as soon as the arguments are requested.
            when {
                Parcelable::class.java.isAssignableFrom(VoucherDetails::class.java) -> {
                    bundle.putParcelable("voucherDetails", voucherDetails as Parcelable?)
                }
                Serializable::class.java.isAssignableFrom(VoucherDetails::class.java) -> {
                    bundle.putSerializable("voucherDetails", voucherDetails as Serializable?)
                }
                else -> {
                    throw UnsupportedOperationException(VoucherDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return bundle
        }
    }
}

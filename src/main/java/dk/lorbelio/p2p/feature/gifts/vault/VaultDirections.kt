/*
 * Supplies navigation directions for the vault screen. Each factory function in the companion
 * returns a NavDirections that pairs an action id from R with a Bundle of arguments under fixed
 * string keys. Each direction is a private data class, so callers only see the NavDirections
 * interface, and two directions with equal arguments compare equal. The keys must match the
 * argument names that the destinations read.
 */
package dk.lorbelio.p2p.feature.gifts.vault

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.VoucherDetails
import java.io.Serializable

/**
 * The private constructor means only the Factory companion is used.
 */
class VaultDirections private constructor() {
    private data class ToReceipt(
    val giftId: String,
    val giftType: GiftType,
    val giftItemId: String
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.toReceipt

        /**
         * Builds a new Bundle on every call.
         */
        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putString("giftId", this.giftId)
                // The type check runs at runtime on the class. Kotlin enums are Serializable, so
                // an enum GiftType takes the second branch. A type that is neither throws only
                // when the arguments are requested, not when the direction is built.
                if (Parcelable::class.java.isAssignableFrom(GiftType::class.java)) {
                    result.putParcelable("giftType", this.giftType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(GiftType::class.java)) {
                    result.putSerializable("giftType", this.giftType as Serializable)
                } else {
                    throw UnsupportedOperationException(GiftType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("giftItemId", this.giftItemId)
                return result
            }
    }

    /**
     * Takes giftItemId before giftId, the reverse of ToReceipt; both are Strings, so swapped
     * arguments still compile.
     */
    private data class ToGiftCardDetails(
        val giftItemId: String,
        val giftId: String
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.toGiftCardDetails

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putString("giftItemId", this.giftItemId)
                result.putString("giftId", this.giftId)
                return result
            }
    }

    /**
     * Carries a single argument, under the key "moneyGiftId".
     */
    private data class ToPayoutOptions(val moneyGiftId: String) : NavDirections {
        override fun getActionId(): Int =
                R.id.toPayoutOptions

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putString("moneyGiftId", this.moneyGiftId)
                return result
            }
    }

    private data class ToVoucher(val voucherDetails: VoucherDetails) : NavDirections {
        override fun getActionId(): Int =
                R.id.toVoucher

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                // Uses the same Parcelable-then-Serializable check as ToReceipt; VoucherDetails
                // has no other fallback.
                if (Parcelable::class.java.isAssignableFrom(VoucherDetails::class.java)) {
                    result.putParcelable("voucherDetails", this.voucherDetails as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VoucherDetails::class.java)) {
                    result.putSerializable("voucherDetails", this.voucherDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(VoucherDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object Factory {
        fun toReceipt(
            giftId: String,
            giftType: GiftType,
            giftItemId: String
        ): NavDirections {
            return ToReceipt(
                giftId,
                giftType,
                giftItemId
            )
        }

        /**
         * Argument order is item id first, then gift id.
         */
        fun toGiftCardDetails(giftItemId: String, giftId: String): NavDirections =
            ToGiftCardDetails(giftItemId, giftId)

        fun toPayoutOptions(moneyGiftId: String): NavDirections =
            ToPayoutOptions(moneyGiftId)

        fun toVoucher(voucherDetails: VoucherDetails): NavDirections =
            ToVoucher(voucherDetails)
    }
}

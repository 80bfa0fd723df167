/*
 * Builds the two navigation actions that leave the select-receiver screen, each pairing an action
 * id with an argument Bundle. The private action classes are reached only through the companion
 * factories, so callers see plain NavDirections. The self-payout action carries just the gift id,
 * while the shop-payout action also carries the chosen Recipient.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.selectreceiver

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ui.request.Recipient
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class ReceiveMoneyGiftSelectReceiverFragmentDirections private constructor() {

    private data class ToGiftPayOutToSelfConfirm(
        val moneyGiftId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toGiftPayOutToSelfConfirm

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("moneyGiftId", this.moneyGiftId)
            return result
        }
    }

    private data class ToGiftPayOutToMyShopConfirm(
        val moneyGiftId: String,
        val recipient: Recipient
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toGiftPayOutToMyShopConfirm

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("moneyGiftId", this.moneyGiftId)
            // The Parcelable check is made on the Recipient class, not on the instance, so every
            // call takes the same branch. Parcelable wins when both interfaces apply, and a class
            // with neither throws only when getArguments runs.
            if (Parcelable::class.java.isAssignableFrom(Recipient::class.java)) {
                result.putParcelable("recipient", this.recipient as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Recipient::class.java)) {
                result.putSerializable("recipient", this.recipient as Serializable)
            } else {
                throw UnsupportedOperationException(Recipient::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionToGiftPayOutToSelfConfirm(moneyGiftId: String): NavDirections = ToGiftPayOutToSelfConfirm(moneyGiftId)

        fun actionToGiftPayOutToMyShopConfirm(moneyGiftId: String, recipient: Recipient): NavDirections =
            ToGiftPayOutToMyShopConfirm(moneyGiftId, recipient)
    }
}

/*
 * Builds the navigation action to the money gift receiver selection screen, passing the money gift
 * id in the argument bundle under "moneyGiftId".
 */
package dk.lorbelio.p2p.feature.gifts.receive

import android.os.Bundle
import androidx.navigation.NavDirections

import dk.lorbelio.mobilepay.R

class ReceiveGiftDirections {
    private data class ToReceiveMoneyGiftSelectReceiverAction(
        val moneyGiftId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toReceiveMoneyGiftSelectReceiver

        override fun getArguments(): Bundle {
            return Bundle().apply {
                putString("moneyGiftId", moneyGiftId)
            }
        }

        override fun toString(): String = "ToReceiveMoneyGiftSelectReceiver(moneyGiftId=$moneyGiftId)"
    }

    companion object Companion {
        /**
         * The action class is private, so this factory is the only way callers obtain it.
         */
        fun toReceiveMoneyGiftSelectReceiver(moneyGiftId: String): NavDirections =
            ToReceiveMoneyGiftSelectReceiverAction(moneyGiftId)
    }
}

/*
 * Rebuilds this screen's typed arguments from a Bundle and requires a non-null moneyGiftId string.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.selectreceiver

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReceiveMoneyGiftSelectReceiverFragmentArgs(
    val moneyGiftId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReceiveMoneyGiftSelectReceiverFragmentArgs {
            // The class loader is set before reading so that bundled values are unpacked with this
            // app's classes.
            bundle.setClassLoader(ReceiveMoneyGiftSelectReceiverFragmentArgs::class.java.classLoader)
            // A missing key and a key holding null both throw IllegalArgumentException, each with
            // its own message.
            if (bundle.containsKey("moneyGiftId")) {
                val moneyGiftId: String? = bundle.getString("moneyGiftId")
                if (moneyGiftId == null) {
                    throw IllegalArgumentException("Argument \"moneyGiftId\" is marked as non-null but was passed a null value.")
                }
                return ReceiveMoneyGiftSelectReceiverFragmentArgs(moneyGiftId)
            } else {
                throw IllegalArgumentException("Required argument \"moneyGiftId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}

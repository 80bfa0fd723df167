/*
 * Turns the fragment's argument Bundle into a typed args object that holds the money gift id. It
 * throws IllegalArgumentException when the key is missing or its value is null.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self

import android.os.Bundle
import androidx.navigation.NavArgs

data class GiftPayOutToSelfConfirmFragmentArgs(
    val moneyGiftId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftPayOutToSelfConfirmFragmentArgs {
            bundle.classLoader = GiftPayOutToSelfConfirmFragmentArgs::class.java.classLoader
            // A key that is present with a null value passes this check but is rejected just
            // below, so both cases throw.
            if (!bundle.containsKey("moneyGiftId")) {
                throw IllegalArgumentException("Required argument \"moneyGiftId\" is missing and does not have an android:defaultValue")
            }
            val moneyGiftId = bundle.getString("moneyGiftId")
                ?: throw IllegalArgumentException("Argument \"moneyGiftId\" is marked as non-null but was passed a null value.")

            return GiftPayOutToSelfConfirmFragmentArgs(moneyGiftId)
        }
    }
}

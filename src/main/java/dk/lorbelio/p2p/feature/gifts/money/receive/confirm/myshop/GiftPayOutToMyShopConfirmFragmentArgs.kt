/*
 * Turns a navigation Bundle into a typed pair of a money gift id and a Recipient, and fails fast
 * instead of returning partial data. fromBundle checks each key in turn, and a missing key or a
 * null value throws IllegalArgumentException. Callers such as the extractor therefore get both
 * values or an exception.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.ui.request.Recipient
import java.io.Serializable

/**
 * Data class for the [GiftPayOutToMyShopConfirmFragmentArgs] navigation arguments.
 */
data class GiftPayOutToMyShopConfirmFragmentArgs(

    /**
     * Unique identifier for money gift
     */
    val moneyGiftId: String,

    /**
     * Recipient Object
     */
    val recipient: Recipient

) : NavArgs {

    @Suppress("unused")
    companion object {

        /**
         * Reads the arguments from [bundle]; static for Java callers.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftPayOutToMyShopConfirmFragmentArgs {
            // Set before reading so that the Bundle can unmarshal the Parcelable or Serializable
            // Recipient with this class's loader.
            bundle.setClassLoader(GiftPayOutToMyShopConfirmFragmentArgs::class.java.classLoader)
            val moneyGiftId: String?
            if (bundle.containsKey("moneyGiftId")) {
                moneyGiftId = bundle.getString("moneyGiftId")
                if (moneyGiftId == null) {
                    throw IllegalArgumentException("Argument \"moneyGiftId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"moneyGiftId\" is missing and does not have an android:defaultValue")
            }
            val recipient: Recipient?
            if (bundle.containsKey("recipient")) {
                // This test is on the Recipient class itself, so it gives the same answer on every
                // call, whatever the Bundle holds.
                if (Parcelable::class.java.isAssignableFrom(Recipient::class.java) ||
                    Serializable::class.java.isAssignableFrom(Recipient::class.java)
                ) {
                    // The nullable cast lets a stored null through, so the check below reports it
                    // as a null argument and not as a cast failure.
                    recipient = bundle.get("recipient") as Recipient?
                } else {
                    throw UnsupportedOperationException(
                        Recipient::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (recipient == null) {
                    throw IllegalArgumentException("Argument \"recipient\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"recipient\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both keys exist and both values are non-null.
            return GiftPayOutToMyShopConfirmFragmentArgs(moneyGiftId, recipient)
        }
    }
}

/*
 * Rebuilds the arguments of the credit card receipts screen from a navigation Bundle. fromBundle
 * first points the bundle's class loader at this class's loader so a parcelled ReceiptCard can be
 * unmarshalled, then requires a non-null value under the "card" key and throws
 * IllegalArgumentException when the key is absent or holds null.
 */
package dk.lorbelio.p2p.ui.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.service.model.ReceiptCard
import java.io.Serializable

data class SettingsCreditCardReceiptsFragmentArgs(
    val card: ReceiptCard
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsCreditCardReceiptsFragmentArgs {
            bundle.classLoader = SettingsCreditCardReceiptsFragmentArgs::class.java.classLoader
            val __card : ReceiptCard?
            if (bundle.containsKey("card")) {
                // The type check runs at runtime, and a ReceiptCard that is neither Parcelable nor
                // Serializable ends in UnsupportedOperationException before anything is read.
                if (Parcelable::class.java.isAssignableFrom(ReceiptCard::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReceiptCard::class.java)) {
                    __card = bundle.get("card") as ReceiptCard?
                } else {
                    throw UnsupportedOperationException(ReceiptCard::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__card == null) {
                    throw IllegalArgumentException("Argument \"card\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"card\" is missing and does not have an android:defaultValue")
            }
            return SettingsCreditCardReceiptsFragmentArgs(__card)
        }
    }
}

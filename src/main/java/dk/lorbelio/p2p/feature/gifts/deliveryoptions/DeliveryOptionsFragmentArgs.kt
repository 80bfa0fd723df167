/*
 * Rebuilds the delivery-options screen's navigation argument from a fragment's Bundle and insists
 * on a non-null gift data entry.
 */
package dk.lorbelio.p2p.feature.gifts.deliveryoptions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.gifts.GiftData
import java.io.Serializable

data class DeliveryOptionsFragmentArgs(val giftData: GiftData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeliveryOptionsFragmentArgs {
            // Setting the class loader lets the Bundle unparcel GiftData from the app's own
            // classes.
            bundle.classLoader = DeliveryOptionsFragmentArgs::class.java.classLoader
            if (bundle.containsKey("giftData")) {
                // GiftData must be Parcelable or Serializable, since only those types could have
                // been stored in the Bundle.
                if (Parcelable::class.java.isAssignableFrom(GiftData::class.java) || Serializable::class.java.isAssignableFrom(GiftData::class.java)) {
                    // A key that is present but holds null is rejected, just like a missing key.
                    return DeliveryOptionsFragmentArgs(bundle.get("giftData") as GiftData? ?: throw IllegalArgumentException("Argument \"giftData\" is marked as non-null but was passed a null value."))
                }
                throw UnsupportedOperationException(GiftData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Reached when the key is absent, because no default value exists.
            throw IllegalArgumentException("Required argument \"giftData\" is missing and does not have an android:defaultValue")
        }
    }
}

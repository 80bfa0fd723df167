/*
 * Rebuilds the purchase overview screen's typed GiftData argument from a Bundle. It throws when
 * the key is missing, when the value is null, or when GiftData can be stored in a Bundle neither
 * as Parcelable nor as Serializable.
 */
package dk.lorbelio.p2p.feature.gifts.purchase.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.gifts.GiftData
import java.io.Serializable

data class PurchaseOverviewFragmentArgs(
    val giftData: GiftData
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchaseOverviewFragmentArgs {
            bundle.setClassLoader(PurchaseOverviewFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("giftData")) {
                // This check is made on the GiftData class, so if GiftData implements neither
                // interface, every call fails the same way.
                if (Parcelable::class.java.isAssignableFrom(GiftData::class.java) || Serializable::class.java.isAssignableFrom(GiftData::class.java)) {
                    // The value is read untyped and then cast: a value of another type under this
                    // key throws ClassCastException, while null passes the cast and is rejected
                    // just below.
                    val giftData = bundle.get("giftData") as GiftData?
                    if (giftData == null) {
                        throw IllegalArgumentException("Argument \"giftData\" is marked as non-null but was passed a null value.")
                    } else {
                        return PurchaseOverviewFragmentArgs(giftData)
                    }
                } else {
                    throw UnsupportedOperationException(GiftData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"giftData\" is missing and does not have an android:defaultValue")
            }
        }
    }
}

/*
 * Reads the required giftsConfirmData entry from a fragment argument Bundle into a typed holder.
 * It throws IllegalArgumentException when the key is absent or its value is null.
 */
package dk.lorbelio.p2p.feature.gifts.confirm

import android.os.Bundle
import androidx.navigation.NavArgs

data class GiftsConfirmFragmentArgs(
    val giftsConfirmData: GiftsConfirmData
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftsConfirmFragmentArgs {
            // The class loader is set first so the Bundle can unparcel GiftsConfirmData, an app
            // class, when the entry is read.
            bundle.classLoader = GiftsConfirmFragmentArgs::class.java.classLoader
            if (bundle.containsKey("giftsConfirmData") == false) {
                throw IllegalArgumentException("Required argument \"giftsConfirmData\" is missing and does not have an android:defaultValue")
            } else {
                val giftsConfirmData = when {
                    // GiftsConfirmData implements Parcelable but not Serializable, so this check
                    // fails and the next branch does the same cast.
                    java.io.Serializable::class.java.isAssignableFrom(GiftsConfirmData::class.java) -> {
                        bundle.get("giftsConfirmData") as GiftsConfirmData?
                    }
                    android.os.Parcelable::class.java.isAssignableFrom(GiftsConfirmData::class.java) -> {
                        bundle.get("giftsConfirmData") as GiftsConfirmData?
                    }
                    else -> {
                        throw UnsupportedOperationException(GiftsConfirmData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                // A key that is present but holds null passes containsKey, so null is rejected
                // here.
                if (giftsConfirmData == null) {
                    throw IllegalArgumentException("Argument \"giftsConfirmData\" is marked as non-null but was passed a null value.")
                } else {
                    return GiftsConfirmFragmentArgs(giftsConfirmData)
                }
            }
        }
    }
}

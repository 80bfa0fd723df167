/*
 * Carries the two required string arguments of the gift card details screen between a Bundle and a
 * typed object. toBundle writes them under fixed keys, and fromBundle reads the same keys back, so
 * renaming a key means changing both sides.
 */
package dk.lorbelio.p2p.feature.gifts.card

import android.os.Bundle
import androidx.navigation.NavArgs

data class GiftCardDetailsFragmentArgs(
    val giftItemId: String,
    val giftId: String
) : NavArgs {
    @Suppress("DEPRECATION")
    fun toBundle() = Bundle().apply {
        putString("giftItemId", giftItemId)
        putString("giftId", giftId)
    }

    companion object {
        @JvmStatic
        @Suppress("unused", "DEPRECATION")
        fun fromBundle(bundle: Bundle): GiftCardDetailsFragmentArgs {
            // The class loader is set before any get call, so unpacking the bundle uses the loader
            // of this class.
            bundle.setClassLoader(GiftCardDetailsFragmentArgs::class.java.classLoader)
            return with(bundle) {
                // A missing key and a key holding null are checked separately, and each ends in
                // IllegalArgumentException with its own message.
                if (!containsKey("giftItemId")) {
                    throw IllegalArgumentException(
                        "Required argument \"giftItemId\" is " +
                            "missing and does not have an android:defaultValue"
                    )
                }
                val giftItemId = requireNotNull(getString("giftItemId")) { "Argument \"giftItemId\" is marked as non-null but was passed a null value." }
                if (!containsKey("giftId")) {
                    throw IllegalArgumentException(
                        "Required argument \"giftId\" is " +
                            "missing and does not have an android:defaultValue"
                    )
                }
                val giftId = requireNotNull(getString("giftId")) { "Argument \"giftId\" is marked as non-null but was passed a null value." }
                // Both values are non-null here. Because giftItemId is checked first, a bundle
                // missing both keys reports only giftItemId.
                GiftCardDetailsFragmentArgs(
                    giftItemId,
                    giftId
                )
            }
        }
    }
}

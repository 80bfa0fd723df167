/*
 * Holds the giftId navigation argument for the refund receipt screen and converts it to and from a
 * Bundle under the key giftId.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.refund

import android.os.Bundle
import androidx.navigation.NavArgs

data class GiftsRefundReceiptFragmentArgs(
    val giftId: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // This key must match the one that fromBundle reads.
        result.putString("giftId", this.giftId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftsRefundReceiptFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = GiftsRefundReceiptFragmentArgs::class.java.classLoader
            val __giftId : String?
            if (bundle.containsKey("giftId")) {
                __giftId = bundle.getString("giftId")
                if (__giftId == null) {
                    throw IllegalArgumentException("Argument \"giftId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"giftId\" is missing and does not have an android:defaultValue")
            }
            return GiftsRefundReceiptFragmentArgs(__giftId)
        }
    }
}

/*
 * Navigation arguments for the receipt screen, carrying one giftId string that is written to and
 * read from a Bundle under the key "giftId". Equality, hash and string form depend only on giftId.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop

import android.os.Bundle
import androidx.navigation.NavArgs

public class GiftPayOutMyShopReceiptFragmentArgs(
    public val giftId: String
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("giftId", this.giftId)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftPayOutMyShopReceiptFragmentArgs) return false
        if (this.giftId != other.giftId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = giftId.hashCode()
        return result
    }

    override fun toString(): String {
        return "GiftPayOutMyShopReceiptFragmentArgs(giftId=" + giftId + ")"
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): GiftPayOutMyShopReceiptFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = GiftPayOutMyShopReceiptFragmentArgs::class.java.classLoader
            val __giftId : String?
            if (bundle.containsKey("giftId")) {
                __giftId = bundle.getString("giftId")
                if (__giftId == null) {
                    throw IllegalArgumentException("Argument \"giftId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"giftId\" is missing and does not have an android:defaultValue")
            }
            return GiftPayOutMyShopReceiptFragmentArgs(__giftId)
        }
    }
}

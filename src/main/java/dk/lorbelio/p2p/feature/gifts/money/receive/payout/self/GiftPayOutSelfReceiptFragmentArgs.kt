/*
 * Carries the single navigation argument giftId and converts it to and from a Bundle under the key
 * "giftId". fromBundle reverses toBundle and throws IllegalArgumentException when the key is
 * missing or holds null. Equality and hashing use only giftId.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.payout.self

import android.os.Bundle
import androidx.navigation.NavArgs

class GiftPayOutSelfReceiptFragmentArgs(
    val giftId: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("giftId", this.giftId)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass requires the exact same class, not just a subtype.
        if (other?.javaClass != javaClass) return false

        other as GiftPayOutSelfReceiptFragmentArgs

        if (giftId != other.giftId) return false

        return true
    }

    override fun hashCode(): Int {
        return giftId.hashCode()
    }

    override fun toString(): String {
        return "GiftPayOutSelfReceiptFragmentArgs(giftId=$giftId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftPayOutSelfReceiptFragmentArgs {
            // The class loader is set on the bundle before any values are read from it.
            bundle.setClassLoader(GiftPayOutSelfReceiptFragmentArgs::class.java.classLoader)
            val __giftId : String
            // A missing key and a key stored with null get separate error messages, and both
            // throw.
            if (bundle.containsKey("giftId")) {
                __giftId = bundle.getString("giftId") ?:
                        throw IllegalArgumentException("Argument \"giftId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"giftId\" is missing and does not have an android:defaultValue")
            }
            return GiftPayOutSelfReceiptFragmentArgs(__giftId)
        }
    }
}

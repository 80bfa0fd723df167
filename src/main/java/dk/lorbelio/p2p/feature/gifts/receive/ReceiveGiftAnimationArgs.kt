/*
 * Carries a gift id and a claim flag between navigation destinations. toBundle writes them under
 * the keys "giftId" and "isClaimAvailable", and fromBundle reads them back from the same keys, so
 * both sides must keep the keys in step.
 */
package dk.lorbelio.p2p.feature.gifts.receive

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReceiveGiftAnimationArgs(
    val giftId: String,
    val claimAvailable: Boolean,
) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("giftId", giftId)
            putBoolean("isClaimAvailable", claimAvailable)
        }
    }

    override fun toString(): String =
        "ReceiveGiftAnimationFragmentArgs(giftId=$giftId, isClaimAvailable=$claimAvailable)"

    companion object Companion {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReceiveGiftAnimationArgs {
            // Both arguments are required and have no defaults. A missing key, or a giftId stored
            // as null, throws IllegalArgumentException instead of building a partial object.
            bundle.setClassLoader(ReceiveGiftAnimationArgs::class.java.classLoader)

            val giftId: String
            if (bundle.containsKey("giftId")) giftId = bundle.getString("giftId") ?: throw IllegalArgumentException(
                "Argument \"giftId\" is marked as non-null but was passed a null value."
            ) else throw IllegalArgumentException("Required argument \"giftId\" is missing and does not have an android:defaultValue")
            val aboveElement: Boolean
            // getBoolean would return false for a missing key, so containsKey is checked first to
            // tell "absent" apart from "false".
            if (bundle.containsKey("isClaimAvailable")) aboveElement = bundle.getBoolean("isClaimAvailable") else throw IllegalArgumentException(
                "Required argument \"isClaimAvailable\" is missing and does not have an android:defaultValue"
            )
            return ReceiveGiftAnimationArgs(giftId, aboveElement)
        }
    }
}

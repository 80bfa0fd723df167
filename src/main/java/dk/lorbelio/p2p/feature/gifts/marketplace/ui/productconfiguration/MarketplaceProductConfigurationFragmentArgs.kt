/*
 * Carries the one required productId argument for the product configuration screen. toBundle
 * writes it under the key "productId" and fromBundle reads it back from that same key.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration

import android.os.Bundle
import androidx.navigation.NavArgs

data class MarketplaceProductConfigurationFragmentArgs(
    val productId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("productId", this.productId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MarketplaceProductConfigurationFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = MarketplaceProductConfigurationFragmentArgs::class.java.classLoader
            // The first value of the pair says whether the key is missing, and the second holds
            // the string. A key that is present but holds null throws at once, so it never reaches
            // the missing-key check.
            val (__marketplaceProductConfigurationFragmentArgs__productId1, __marketplaceProductConfigurationFragmentArgs__productId2) = if (bundle.containsKey("productId")) {
                val productId = bundle.getString("productId")
                if (productId == null) {
                    throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
                } else {
                    false to productId
                }
            } else {
                true to null
            }
            if (__marketplaceProductConfigurationFragmentArgs__productId1) {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            } else {
                // The assertion holds because the missing flag is false only on the branch that
                // stored a non-null string.
                return MarketplaceProductConfigurationFragmentArgs(__marketplaceProductConfigurationFragmentArgs__productId2!!)
            }
        }
    }
}

/*
 * Carries the optional pageId navigation argument, writing it into a Bundle under "pageId" and
 * reading it back.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class MarketplacePageFragmentArgs(
    val pageId: String? = null
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("pageId", pageId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MarketplacePageFragmentArgs {
            bundle.classLoader = MarketplacePageFragmentArgs::class.java.classLoader
            // A missing key gives null, the same as the constructor's default.
            val pageId = if(bundle.containsKey("pageId")) {
                bundle.getString("pageId")
            } else {
                null
            }
            return MarketplacePageFragmentArgs(pageId)
        }
    }
}

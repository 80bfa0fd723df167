package dk.lorbelio.p2p.feature.gifts.marketplace.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A marketplace order as a gift shows it: the product's image, its seller's logo and its
 * description.
 */
@Keep
@Parcelize
data class OrderOverview(
    val marketplaceOrderId: String,
    val productImageUrl: String?,
    val sellerLogoUrl: String?,
    val description: String?
) : Parcelable

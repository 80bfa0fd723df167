package dk.lorbelio.p2p.feature.gifts.model

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * What the receiver confirms before paying a money gift out to a MyShop.
 */
@Keep
data class GetMoneyGiftMyShopPayOutConfirmationDetailsResponse(
    val amount: BigDecimal,
    val currencyCode: String,
    val giver: GiverDetails,
    val myShop: MyShopDetails,
    val myShopLogoUrl: String?,
    val reference: String
)

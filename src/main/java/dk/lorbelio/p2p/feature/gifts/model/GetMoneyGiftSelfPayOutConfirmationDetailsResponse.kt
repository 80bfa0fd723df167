package dk.lorbelio.p2p.feature.gifts.model

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * What the receiver confirms before paying a money gift out to themselves.
 */
@Keep
data class GetMoneyGiftSelfPayOutConfirmationDetailsResponse(
    val amount: BigDecimal,
    val currencyCode: String,
    val giver: GiverDetails,
    val recipientProfileId: String,
    val recipientName: String,
    val recipientAlias: String
)

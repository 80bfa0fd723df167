package dk.lorbelio.p2p.feature.gifts.service.model

import androidx.annotation.Keep
import dk.lorbelio.p2p.feature.gifts.model.DeliveryState
import dk.lorbelio.p2p.feature.gifts.model.ExpiryState
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import java.math.BigDecimal
import java.util.Date

/**
 * A gift in the vault that is still in use: sent and waiting for delivery or redemption, or
 * received and not used up.
 */
@Keep
data class ActiveVaultItemsResponse(
    val giftId: String,
    val giftItemId: String,
    val giftType: GiftType,
    val deliveryState: DeliveryState,
    val imageUrl: String?,
    val wrappingThemeId: String?,
    val title: String?,
    val name: String?,
    val timestamp: Date?,
    val amount: BigDecimal?,
    val currencyCode: String?,
    val expiryState: ExpiryState
)

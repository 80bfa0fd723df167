/*
 * Parcelable set of values for the gift confirmation step: gift and item ids, gift type, wrapping
 * theme and price, two amounts and the delivery method, passed as a navigation argument.
 */
package dk.lorbelio.p2p.feature.gifts.confirm

import android.os.Parcelable
import dk.lorbelio.p2p.feature.gifts.model.DeliveryMethodResponse
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftsConfirmData(
    val giftId: String,
    val giftType: GiftType,
    val giftItemId: String,
    val wrappingThemeId: String,
    val wrappingPrice: BigDecimal,
    val giftAmount: BigDecimal,
    val amount: BigDecimal,
    val deliveryMethod: DeliveryMethodResponse
) : Parcelable

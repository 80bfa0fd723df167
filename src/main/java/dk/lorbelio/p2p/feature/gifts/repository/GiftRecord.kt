package dk.lorbelio.p2p.feature.gifts.repository

import dk.lorbelio.p2p.feature.gifts.model.DeliveryState
import dk.lorbelio.p2p.feature.gifts.model.ExpiryState
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import java.math.BigDecimal
import java.util.Date

/**
 * A gift record, either active or historical.
 */
sealed class GiftRecord {

    /**
     * A gift that is still active.
     */
    data class Active(
        /** Identifier of the gift */
        val giftId: String,
        /** Identifier of the gift item */
        val giftItemId: String,
        /** Type of the gift */
        val giftType: GiftType,
        /** Gift delivery state indicates at what stage of delivery this gift currently is */
        val deliveryState : DeliveryState,
        /** Image url - containing theme picture */
        val imageUrl : String?,
        /** Wrapping theme identifier */
        val wrappingThemeId : String?,
        /** Title */
        val title : String?,
        /** Display name */
        val name : String?,
        /** The date of the gift */
        val timestamp : Date?,
        /** The amount of the monetary part of the gift */
        val amount : BigDecimal?,
        /** Tells which currency code applies to the amount of the monetary part */
        val currencyCode : String?,
        /** Expiry state */
        val expiryState : ExpiryState
    ): GiftRecord()

    /**
     * A gift from the history.
     */
    data class Historical(
        /** Identifier of the gift */
        val giftId: String,
        /** Identifier of the gift item */
        val giftItemId: String,
        /** Type of the gift */
        val giftType: GiftType,
        /** Display name */
        val name : String?,
        /** The date of the gift */
        val timestamp : Date,
        /** The amount of the monetary part of the gift */
        val amount : BigDecimal?,
        /** Tells which currency code applies to the amount of the monetary part */
        val currencyCode : String?,
    ): GiftRecord()
}

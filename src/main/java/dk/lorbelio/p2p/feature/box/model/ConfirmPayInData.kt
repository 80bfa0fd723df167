package dk.lorbelio.p2p.feature.box.model

import java.math.BigDecimal

/**
 * Holds what a pay-in confirmation needs: amount and currency, the receiving occasion, the owner's
 * ids, name and alias, and confirmUrl. Every field is non-null.
 */
data class ConfirmPayInData(
    /**
     * Amount of the payment.
     */
    val amount: BigDecimal,

    /**
     * Currency of the payment.
     */
    val currency: String,

    /**
     * Receiver occasion id.
     */
    val receiverOccasionId: String,

    /**
     * Receiver occasion alias.
     */
    val receiverOccasionAlias: String,

    /**
     * Receiver occasion name.
     */
    val receiverOccasionName: String,

    /**
     * Receiver occasion image URL.
     */
    val receiverOccasionImageUrl: String,

    /**
     * Owner user id.
     */
    val ownerUserId: String,

    /**
     * Owner profile id.
     */
    val ownerProfileId: String,

    /**
     * Owner user name.
     */
    val ownerUserName: String,

    /**
     * Owner user alias.
     */
    val ownerUserAlias: String,

    /**
     * Confirmation URL.
     */
    val confirmUrl: String
)

/*
 * Models a purchased gift as a payment transaction, in three kinds that share one base of gift,
 * date, payment and card fields. Because the base is sealed, a when over a GiftTransaction can
 * cover DeliveryGift, RedeemableGift and RecipientGift without an else branch. Each subclass
 * passes every base value up in the same order and adds only its own recipient or code fields.
 */
package app.gift

import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.model.PurchaseOverview
import dk.lorbelio.p2p.helper.model.Transaction
import java.util.Date

/**
 * The last five properties override members of Transaction, so card and account data are also
 * reachable through that interface.
 */
sealed class GiftTransaction(
    val giftId: String,
    val giftType: GiftType,
    val date: Date,
    val purchaseOverview: PurchaseOverview,
    val isPaid: Boolean,
    @Suppress("unused") private val wrappingThemeId: String,
    val isPersonal: Boolean,
    override val debAccountTp: String?,
    override val debAccount: String?,
    override val maskedCardNo: String,
    override val cardType: String,
    override val id: String
) : Transaction {

    /**
     * Adds a private delivery time plus the recipient's profile id, name and alias.
     */
    class DeliveryGift(giftId: String, giftType: GiftType, private val deliveryTime: Date, val recipientProfileId: String,
                       val recipientName: String, val recipientAlias: String, date: Date, purchaseOverview: PurchaseOverview,
                       isPaid: Boolean, wrappingThemeId: String, isPersonal: Boolean, debAccountTp: String?, debAccount: String?,
                       maskedCardNo: String, cardType: String, id: String) : GiftTransaction(giftId, giftType, date, purchaseOverview,
        isPaid, wrappingThemeId, isPersonal, debAccountTp, debAccount, maskedCardNo, cardType, id)

    /**
     * Identifies the gift by a redeem code that expires at the given time, and names the giver.
     */
    class RedeemableGift(giftId: String, giftType: GiftType, val redeemCode: String, val giverName: String,
                         val redeemCodeExpirationTime: Date, date: Date, purchaseOverview: PurchaseOverview, isPaid: Boolean,
                         wrappingThemeId: String, isPersonal: Boolean, debAccountTp: String?, debAccount: String?, maskedCardNo: String,
                         cardType: String, id: String) : GiftTransaction(giftId, giftType, date, purchaseOverview,
        isPaid, wrappingThemeId, isPersonal, debAccountTp, debAccount, maskedCardNo, cardType, id)

    class RecipientGift(giftId: String, giftType: GiftType, val recipientProfileId: String, val recipientName: String,
                        val recipientAlias: String, date: Date, purchaseOverview: PurchaseOverview, isPaid: Boolean,
                        wrappingThemeId: String, isPersonal: Boolean, debAccountTp: String?, debAccount: String?, maskedCardNo: String,
                        cardType: String, id: String) : GiftTransaction(giftId, giftType, date, purchaseOverview,
        isPaid, wrappingThemeId, isPersonal, debAccountTp, debAccount, maskedCardNo, cardType, id)
}

@file:JvmName("GetGiftReceiptResponseKt")

package dk.lorbelio.p2p.feature.gifts.model

import app.gift.GiftTransaction

/**
 * Generates [GiftTransaction.RedeemableGift] from [GetGiftReceiptResponse] and all passed parameters.
 * @param giftId - ID of the gift
 */
fun GetGiftReceiptResponse.toDeliveryViaCode(giftId: String) = deliveryMethod.redeemCodeDelivery!!.run {
    // Throws NullPointerException unless redeemCodeDelivery is set; callers must pick the
    // converter that matches the delivery field present.
    GiftTransaction.RedeemableGift(
        giftId, giftType, redeemCode, giverDetails.name, redeemCodeExpirationTime, purchaseDateTime, purchaseOverview, isAccountToAccount, wrappingThemeId, canCancel, "", "", maskedCardNumber, cardType, transactionId
    )
}

/**
 * Generates [GiftTransaction.RecipientGift] from [GetGiftReceiptResponse] and all passed parameters.
 * @param giftId - ID of the gift
 */
fun GetGiftReceiptResponse.toInstantDelivery(giftId: String) = deliveryMethod.instantDelivery!!.run {
    // Throws NullPointerException unless instantDelivery is set.
    GiftTransaction.RecipientGift(
        giftId, giftType, recipientProfileId, recipientName, recipientAlias, purchaseDateTime, purchaseOverview, isAccountToAccount, wrappingThemeId, canCancel, "", "", maskedCardNumber, cardType, transactionId
    )
}

/**
 * Generates [GiftTransaction.DeliveryGift] from [GetGiftReceiptResponse] and all passed parameters.
 * @param giftId - ID of the gift
 */
fun GetGiftReceiptResponse.toScheduledDelivery(giftId: String) = deliveryMethod.scheduledDelivery!!.run {
    // Throws NullPointerException unless scheduledDelivery is set; deliveryTime comes from that
    // nested object.
    GiftTransaction.DeliveryGift(
        giftId, giftType, deliveryTime, recipientProfileId, recipientName, recipientAlias, purchaseDateTime, purchaseOverview, isAccountToAccount, wrappingThemeId, canCancel, "", "", maskedCardNumber, cardType, transactionId
    )
}

/*
 * Converts a receipt response into the MyShopReceipt model. Each field is copied unchanged except
 * the sender account, which is rebuilt as a TransactionDetails.SenderAccount.
 */
@file:JvmName("MyShopReceiptKt")

package dk.lorbelio.p2p.feature.myshop.repository.model

import dk.lorbelio.p2p.feature.myshop.service.model.GetMyShopReceiptResponse
import dk.lorbelio.p2p.feature.receipt.model.TransactionDetails

fun GetMyShopReceiptResponse.toMyShopReceipt(): MyShopReceipt {
    return MyShopReceipt(
        paymentId = paymentId,
        userId = userId,
        paymentPointId = paymentPointId,
        transactionId = transactionId,
        maskedCardNumber = maskedCardNumber,
        cardType = cardType,
        amount = amount,
        currencyCode = currencyCode,
        message = message,
        isAccount2Account = isAccount2Account,
        paymentCreatedDate = paymentCreatedDate,
        alias = alias,
        mobilePayNumberName = mobilePayNumberName,
        logoUrl = logoUrl,
        type = type,
        senderAccount = senderAccount?.let {
            // A null sender account stays null. Otherwise its account name, account number and
            // bank identifier become name, number and bankId, and the receipt's own transactionId
            // is attached to it.
            TransactionDetails.SenderAccount(
                name = it.accountName,
                number = it.accountNumber,
                bankId = it.bankIdentifier,
                transactionId = transactionId
            )
        }
    )
}

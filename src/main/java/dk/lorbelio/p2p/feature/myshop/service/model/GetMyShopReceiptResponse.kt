package dk.lorbelio.p2p.feature.myshop.service.model

import java.math.BigDecimal
import java.util.Date

data class GetMyShopReceiptResponse(
    val paymentId: String,
    val userId: String,
    val paymentPointId: String,
    val transactionId: String,
    val maskedCardNumber: String?,
    val cardType: String?,
    val amount: BigDecimal,
    val currencyCode: String,
    val message: String?,
    val isAccount2Account: Boolean,
    val paymentCreatedDate: Date,
    val alias: String,
    val mobilePayNumberName: String,
    val logoUrl: String,
    val type: PaymentType,
    val senderAccount: SenderAccount?
) {
    data class SenderAccount(
        val accountName: String,
        val accountNumber: String,
        val bankIdentifier: String
    )
}

/*
 * Holds one My Shop payment receipt as immutable values, covering the payment, user and
 * transaction ids, the amount and currency, card data, alias and logo, and optional sender account
 * details.
 */
package dk.lorbelio.p2p.feature.myshop.repository.model

import dk.lorbelio.p2p.feature.myshop.service.model.PaymentType
import dk.lorbelio.p2p.feature.receipt.model.TransactionDetails
import java.math.BigDecimal
import java.util.Date

/**
 * Card number, card type, message and sender account are nullable; all other fields are required
 * and must be supplied at construction.
 */
data class MyShopReceipt(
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
    val senderAccount: TransactionDetails.SenderAccount?,
)

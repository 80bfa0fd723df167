/*
 * Plain data carrier for a merchant payment awaiting confirmation, filled field by field from the
 * service's screen details response.
 */
package dk.lorbelio.p2p.feature.merchant.payment.repository.model

import java.math.BigDecimal

data class MerchantPaymentConfirmationDetails(
    val amount: BigDecimal,
    val description: String?,
    val isoCurrencyCode: String,
    val isPartialCapture: Boolean,
    val logoUrl: String?,
    val merchantId: String,
    val paymentId: String,
    val paymentPointId: String,
    val paymentPointName: String,
    val redirectUri: String
)

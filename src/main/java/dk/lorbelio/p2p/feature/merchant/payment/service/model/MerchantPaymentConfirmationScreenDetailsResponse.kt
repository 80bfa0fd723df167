/*
 * Immutable payload describing a merchant payment awaiting confirmation.
 */
package dk.lorbelio.p2p.feature.merchant.payment.service.model

import androidx.annotation.Keep

import java.math.BigDecimal

@Keep
data class MerchantPaymentConfirmationScreenDetailsResponse(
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

/*
 * Copies the service's screen details response into repository confirmation details, value for
 * value.
 */
@file:JvmName("MerchantPaymentConfirmationDetailsKt")

package dk.lorbelio.p2p.feature.merchant.payment.repository.model

import dk.lorbelio.p2p.feature.merchant.payment.service.model.MerchantPaymentConfirmationScreenDetailsResponse

/**
 * Arguments are positional, so they must keep the constructor's order; swapped String fields such
 * as paymentId and paymentPointId would still compile.
 */
fun MerchantPaymentConfirmationScreenDetailsResponse.toMerchantPaymentConfirmationDetails() =
    MerchantPaymentConfirmationDetails(
        amount,
        description,
        isoCurrencyCode,
        isPartialCapture,
        logoUrl,
        merchantId,
        paymentId,
        paymentPointId,
        paymentPointName,
        redirectUri,
    )

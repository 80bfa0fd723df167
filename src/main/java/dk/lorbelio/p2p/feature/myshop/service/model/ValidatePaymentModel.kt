/*
 * Holds profile id, amount and currency code for validating a payment.
 */
package dk.lorbelio.p2p.feature.myshop.service.model

import java.math.BigDecimal

data class ValidatePaymentModel(
    val profileId: String,
    val amount: BigDecimal,
    val currencyCode: String,
)

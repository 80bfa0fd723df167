/*
 * Immutable request pairing a payment id with a payment source id.
 */
package dk.lorbelio.p2p.feature.merchant.payment.service.model

import androidx.annotation.Keep

@Keep
data class MerchantPaymentReservationRequest(val paymentId: String, val paymentSourceId: String)

/*
 * Pairs an eTransactionId string with a PaymentApiStatus as one immutable value.
 */
package dk.lorbelio.p2p.feature.box.model

import dk.lorbelio.p2p.service.model.PaymentApiStatus

data class ConfirmPayInResponse(
    val eTransactionId: String,
    val paymentApiStatus: PaymentApiStatus
)

/*
 * Pairs a transaction id String with its PaymentApiStatus value.
 */
package dk.lorbelio.p2p.feature.box.model

import dk.lorbelio.p2p.service.model.PaymentApiStatus

data class ConfirmPayOutMobilePayUserResponse(
    val eTransactionId: String,
    val paymentApiStatus: PaymentApiStatus
)

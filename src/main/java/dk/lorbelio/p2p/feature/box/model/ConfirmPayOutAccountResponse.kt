/*
 * Same two fields as ConfirmPayInResponse: an eTransactionId string and a PaymentApiStatus.
 */
package dk.lorbelio.p2p.feature.box.model

import dk.lorbelio.p2p.service.model.PaymentApiStatus

data class ConfirmPayOutAccountResponse(
    val eTransactionId: String,
    val paymentApiStatus: PaymentApiStatus
)

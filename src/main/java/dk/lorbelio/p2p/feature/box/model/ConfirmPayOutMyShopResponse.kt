/*
 * Holds a transaction id String together with its PaymentApiStatus.
 */
package dk.lorbelio.p2p.feature.box.model

import dk.lorbelio.p2p.service.model.PaymentApiStatus

data class ConfirmPayOutMyShopResponse(
    val eTransactionId: String,
    val paymentApiStatus: PaymentApiStatus
)

package dk.lorbelio.p2p.service.model.recurring.request

import dk.lorbelio.p2p.service.model.recurring.AgreementStatus

/**
 * The body that accepts an agreement, paid from the given payment source.
 */
data class AgreementAccept(
    val paymentSourceId: String,
    val paymentSourceType: String,
    val status: String = AgreementStatus.ACCEPTED
)

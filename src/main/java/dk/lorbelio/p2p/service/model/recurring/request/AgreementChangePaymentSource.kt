package dk.lorbelio.p2p.service.model.recurring.request

/**
 * The body that moves an agreement to another payment source, keeping the given status.
 */
data class AgreementChangePaymentSource(
    val status: String,
    val paymentSourceId: String,
    val paymentSourceType: String
)

package dk.lorbelio.p2p.service.model.request

/**
 * The body that accepts an invoice: the day to pay it and the payment source to pay it from.
 */
data class InvoiceAccept(
    val paymentDate: String,
    val paymentSourceId: String,
    val paymentSourceType: String
)

package dk.lorbelio.p2p.feature.invoice.service.model

/**
 * Where an invoice document is found: its URL and the URL's type ("Internal" or "External").
 * Both are always present.
 */
interface InvoiceProvider {
    val invoiceUrl: String
    val urlType: String
}

/*
 * Pairs an invoice URL with the urlType string that InvoiceInteractor switches on.
 */
package dk.lorbelio.p2p.feature.invoice

data class InvoicePdfLink(val url: String, val urlType: String)

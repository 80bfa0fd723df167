package app.analytics.properties

/**
 * Passes the invoice ID to OptionalStringProperty under the name "Invoice ID".
 */
class InvoiceIdProperty(invoiceId: String) : OptionalStringProperty("Invoice ID", invoiceId)

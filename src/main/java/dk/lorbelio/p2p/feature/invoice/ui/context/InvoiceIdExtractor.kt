/*
 * Reads the INVOICE_ID string extra from an InvoiceActivity's intent, throwing
 * NullPointerException when the extras or that value are missing.
 */
package dk.lorbelio.p2p.feature.invoice.ui.context

import dk.lorbelio.p2p.feature.invoice.ui.InvoiceActivity

abstract class InvoiceIdExtractor {
    companion object {
        @JvmStatic
        fun getInvoiceId(activity: InvoiceActivity): String {
            val intent = activity.intent
            val extras = intent.extras
            return extras?.getString("INVOICE_ID")!!
        }
    }
}

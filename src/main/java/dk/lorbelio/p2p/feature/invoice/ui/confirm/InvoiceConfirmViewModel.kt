/*
 * Concrete view model that adds nothing; all loading and rejection comes from
 * InvoiceBaseConfirmViewModel.
 */
package dk.lorbelio.p2p.feature.invoice.ui.confirm

import dk.lorbelio.p2p.feature.invoice.repository.InvoiceRepository

class InvoiceConfirmViewModel(
    invoiceRepository: InvoiceRepository,
    invoiceId: String
) : InvoiceBaseConfirmViewModel(invoiceRepository, invoiceId)

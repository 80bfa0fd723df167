package dk.lorbelio.p2p.feature.invoice.service.model

import androidx.annotation.Keep

/**
 * Whether the user has signed up for invoices in the app.
 */
@Keep
data class InvoiceSignedUp(
    val isSignedUp: Boolean
)

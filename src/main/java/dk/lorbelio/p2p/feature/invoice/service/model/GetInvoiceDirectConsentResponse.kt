package dk.lorbelio.p2p.feature.invoice.service.model

import androidx.annotation.Keep

/**
 * The user's direct-invoice consent towards one issuer, and where it stands.
 */
@Keep
data class GetInvoiceDirectConsentResponse(
    val consentId: String,
    val state: ConsentState
)

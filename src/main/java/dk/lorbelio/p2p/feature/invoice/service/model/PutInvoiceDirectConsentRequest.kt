package dk.lorbelio.p2p.feature.invoice.service.model

import androidx.annotation.Keep

/**
 * Body of the consent PUT; with UPPER_CAMEL_CASE it is sent as {"IsConsentGranted": ...}.
 */
@Keep
data class PutInvoiceDirectConsentRequest(
    val isConsentGranted: Boolean
)

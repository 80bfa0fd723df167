/*
 * Wraps the list of suggested contacts from one response, kept intact under shrinking by @Keep.
 */
package dk.lorbelio.p2p.feature.contactpicker.service.model

import androidx.annotation.Keep

@Keep
data class SuggestedContactsResponse(
    val suggestions: List<SuggestedContactResponse>
)

/*
 * Carries one suggested contact; @Keep stops code shrinking from renaming or removing its fields.
 */
package dk.lorbelio.p2p.feature.contactpicker.service.model

import androidx.annotation.Keep

@Keep
data class SuggestedContactResponse(
    val id: String,
    val name: String,
    val imageUrl: String,
    val product: SuggestedProduct,
    val alias: String
)

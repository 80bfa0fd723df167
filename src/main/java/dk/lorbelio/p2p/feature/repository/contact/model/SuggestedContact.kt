/*
 * Immutable record of one suggested contact: identifiers, display fields and product.
 */
package dk.lorbelio.p2p.feature.repository.contact.model

data class SuggestedContact(
    val profileId: String,
    val name: String,
    val photoUrl: String,
    val alias: String,
    val product: Product
)

/*
 * Pairs an alias with its looked-up id, which may be null.
 */
package dk.lorbelio.p2p.feature.request.repository.model

data class AliasLookUpResult(
    val alias: String,
    val id: String?
)

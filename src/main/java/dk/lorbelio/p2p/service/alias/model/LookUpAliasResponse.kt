/*
 * Pairs a queried alias with its details, which may be null.
 */
package dk.lorbelio.p2p.service.alias.model

data class LookUpAliasResponse(
    val alias: String,
    val details: LookUpAliasDetailsResponse?
)

/*
 * Wraps the list of per-alias lookup results, kept from shrinking.
 */
package dk.lorbelio.p2p.service.alias.model

import androidx.annotation.Keep

@Keep
data class LookUpAliasesResponse(
    val aliases: List<LookUpAliasResponse>
)

/*
 * Carries code, state and idLevel, each a non-null String.
 */
package dk.lorbelio.p2p.service.model.userretail

data class RaiseIdLevelRequest(
        val code: String,
        val state: String,
        val idLevel: String)

/*
 * Carries only the requested alias, as one non-null String.
 */
package dk.lorbelio.p2p.service.model.userretail

data class RequestAliasChangeRequest(val alias: String)

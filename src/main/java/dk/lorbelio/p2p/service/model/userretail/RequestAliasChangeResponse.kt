/*
 * Holds one non-null otpId; ChangeAliasRequest carries a field of the same name.
 */
package dk.lorbelio.p2p.service.model.userretail

data class RequestAliasChangeResponse(val otpId: String)

/*
 * Carries the new alias together with otpId and otpValue, all non-null.
 */
package dk.lorbelio.p2p.service.model.userretail

data class ChangeAliasRequest(val alias: String, val otpId: String, val otpValue: String)

/*
 * Request holding the redirect URI used to validate missing-address signature authorization.
 */
package dk.lorbelio.p2p.feature.identification.missingaddressflow.service.model

data class MissingAddressValidateSignatureAuthorizationRequest(val redirectUri: String)

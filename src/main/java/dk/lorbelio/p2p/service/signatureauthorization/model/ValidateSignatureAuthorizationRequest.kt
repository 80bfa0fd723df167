/*
 * Pairs a redirect URI string with an identification origin string, both passed as given.
 */
package dk.lorbelio.p2p.service.signatureauthorization.model

data class ValidateSignatureAuthorizationRequest(
    val redirectUri: String,
    val identificationOrigin: String
)

/*
 * Holds a single country code string as request data, with no validation here.
 */
package dk.lorbelio.p2p.service.signatureauthorization.model

data class RequestSignatureAuthorizationRequest(
    val countryCode: String
)

/*
 * Holds a single authorization URL string as response data, kept as given.
 */
package dk.lorbelio.p2p.service.signatureauthorization.model

data class RequestSignatureAuthorizationResponse(
    val authorizeUrl: String
)

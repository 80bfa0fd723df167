/*
 * Pairs a process identifier string with a living-abroad flag; as a data class, equality compares
 * both.
 */
package dk.lorbelio.p2p.service.signatureauthorization.model

data class ValidateSignatureAuthorizationResponse(
    val fullIdentificationProcessId: String,
    val livingAbroad: Boolean
)

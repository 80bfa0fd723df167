package dk.lorbelio.p2p.service.model.terms

/**
 * Whether the user has accepted the current terms (terms-restapi user/TermsAccepted), and the
 * message to show when new terms must be accepted.
 */
data class TermsAcceptedResponse(
    val termsId: String?,
    val currentTermsVersionId: String,
    val hasAcceptedCurrentTerms: Boolean,
    val newTermsMessage: String?
)

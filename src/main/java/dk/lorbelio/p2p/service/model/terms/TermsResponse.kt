package dk.lorbelio.p2p.service.model.terms

/**
 * The current terms (terms-restapi terms/{product}/{country}/versions/text/{language}): the id of
 * the version and its text.
 */
data class TermsResponse(
    val termsVersionId: String?,
    val text: String?
)

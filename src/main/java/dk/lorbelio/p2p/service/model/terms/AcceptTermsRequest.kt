package dk.lorbelio.p2p.service.model.terms

/**
 * The body that accepts one version of the terms.
 */
data class AcceptTermsRequest(val termsVersionId: String)

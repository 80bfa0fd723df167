/*
 * Holds a user's terms status. toString is overridden so printed output uses the label
 * IntrepidTermsData rather than the class name.
 */
package identification

data class TermsData(
    val termsId: String?,
    val currentTermsVersionId: String,
    val hasAcceptedCurrentTerms: Boolean,
    val newTermsMessage: String?
) {
    override fun toString(): String =
        "IntrepidTermsData(termsId=$termsId, currentTermsVersionId=$currentTermsVersionId, hasAcceptedCurrentTerms=$hasAcceptedCurrentTerms, newTermsMessage=$newTermsMessage)"
}

/*
 * Carries the presenter's inputs: pageType and forceIdLevelType pick the page state, a non-empty
 * forceIdLevelDate picks the dated variant, livingAbroad feeds FullIdFlowData, and toString prints
 * an Intrepid-prefixed label.
 */
package identification

data class UserIdentificationData(
    val active: Boolean,
    val pageId: String,
    val pageType: String,
    val forceIdLevelDate: String?,
    val forceIdLevelType: String,
    val livingAbroad: Boolean,
    val termsData: TermsData
) {
    override fun toString(): String =
        "IntrepidUserIdentificationData(active=$active, pageId=$pageId, pageType=$pageType, forceIdLevelDate=$forceIdLevelDate, forceIdLevelType=$forceIdLevelType, livingAbroad=$livingAbroad, termsData=$termsData)"
}

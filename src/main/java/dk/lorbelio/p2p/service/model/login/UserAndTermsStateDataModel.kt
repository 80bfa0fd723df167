package dk.lorbelio.p2p.service.model.login

/**
 * What the app needs to know after signing in: the user's state (active, the identification page
 * to show and by when the user must identify, living abroad, name) and whether the current terms
 * are accepted.
 */
data class UserAndTermsStateDataModel(
    val active: Boolean,
    val pageId: String = "",
    val pageType: String = "",
    val forceIdLevelDate: String = "",
    val forceIdLevelType: String = "",
    val livingAbroad: Boolean,
    val name: String?,
    val termsId: String? = null,
    val currentTermsVersionId: String,
    val hasAcceptedCurrentTerms: Boolean,
    val acceptTermsMessage: String? = null
)

package dk.lorbelio.p2p.service.model.useronboarding

/**
 * The onboarding state of a new user (user-restapi user/onboardingstate): active once the user may
 * sign in; otherwise reason tells why it is blocked (e.g. "MissingAddress_Blocked") and pageId
 * names the text to show.
 */
data class UserOnboardingStateResponse(
    val isActive: Boolean,
    val reason: String?,
    val pageId: String?
)

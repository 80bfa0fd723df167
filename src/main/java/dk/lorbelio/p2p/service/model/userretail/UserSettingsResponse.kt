package dk.lorbelio.p2p.service.model.userretail

/**
 * The name, e-mail address and phone number the user is registered with.
 */
data class UserSettingsResponse(
    val name: String?,
    val email: String?,
    val phone: String?
)

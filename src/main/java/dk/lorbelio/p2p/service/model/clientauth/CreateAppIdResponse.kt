package dk.lorbelio.p2p.service.model.clientauth

/**
 * The app id the token service issued for this installation.
 */
data class CreateAppIdResponse(val appId: String?)

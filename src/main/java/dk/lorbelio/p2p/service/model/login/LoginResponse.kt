package dk.lorbelio.p2p.service.model.login

import dk.lorbelio.p2p.service.model.GetNameWrapper
import dk.lorbelio.p2p.service.model.clientauth.IntrepidStatus

/**
 * The outcome of signing in: the Intrepid status, the user's data from the mainframe, whether the
 * user is new, and the user and terms state. hasIovData tells whether the device's identification
 * data (IOV) is already known, so the screens can skip fetching it.
 */
data class LoginResponse(
    val intrepidStatus: IntrepidStatus? = null,
    val mainframeData: GetNameWrapper? = null,
    val newUser: Boolean = false,
    val combinedLoginData: CombinedLoginResultDataModel? = null,
    val combinedLoginStatus: LoginStatus? = null,
    val throwable: Throwable? = null,
    val identificationData: UserAndTermsStateDataModel? = null,
    val hasIovData: Boolean = false
)

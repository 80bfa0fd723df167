package dk.lorbelio.p2p.service.model.login

import dk.lorbelio.p2p.service.model.clientauth.IntrepidStatus
import dk.lorbelio.p2p.service.model.clientauth.MainframeStatus

/**
 * Both halves of a login (mainframe and Intrepid) and their combined outcome, for the user whose
 * phone number is userName.
 */
data class CombinedLoginResultDataModel(
    val loginStatus: LoginStatus,
    val mainframeStatus: MainframeStatus,
    val intrepidStatus: IntrepidStatus,
    val userName: String,
    val mainframeLoginResult: MainframeLoginResult?,
    val intrepidLoginResult: IntrepidLoginResult?,
    val throwable: Throwable?
)

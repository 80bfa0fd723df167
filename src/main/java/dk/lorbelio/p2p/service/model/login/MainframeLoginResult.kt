package dk.lorbelio.p2p.service.model.login

import dk.lorbelio.p2p.service.model.GetNameWrapper

/**
 * The mainframe half of a combined login: the user's name data and the status code of the answer
 * on success, the throwable on failure.
 */
data class MainframeLoginResult(
    val status: LoginStatus,
    val data: GetNameWrapper? = null,
    val statusCode: String? = null,
    val throwable: Throwable? = null
)

package dk.lorbelio.p2p.service.model.login

import dk.lorbelio.p2p.service.model.clientauth.IntrepidStatus

/**
 * The Intrepid half of a combined login. A failure carries the token service's error fields, or
 * the throwable when there was no answer.
 */
data class IntrepidLoginResult(
    val loginStatus: LoginStatus,
    val httpStatusCode: Int,
    val error: String? = null,
    val errorDescription: String? = null,
    val throwable: Throwable? = null,
    val identificationData: UserAndTermsStateDataModel? = null
) {
    val intrepidStatus: IntrepidStatus
        get() = IntrepidStatus(error, errorDescription, httpStatusCode)
}

package app.service.di

/**
 * How a log-in ended, reported to the client-authentication service: the token service's error and
 * HTTP status, and the mainframe's status.
 */
data class LoginStatusRequest(
    val error: String?,
    val errorDescription: String?,
    val httpStatusCode: Int,
    val mainframeStatusText: String?,
    val mainframeStatusCode: String?,
    val userName: String
)

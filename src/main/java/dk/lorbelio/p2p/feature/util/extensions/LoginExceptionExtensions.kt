package dk.lorbelio.p2p.feature.util.extensions

import dk.lorbelio.p2p.feature.service.login.LoginException

/**
 * HTTP 429 Too Many Requests.
 */
const val HTTP_STATUS_CODE_TOO_MANY_REQUESTS = 429

/**
 * Determines whether the http status code for this LoginException
 * equals http status code for too many requests.
 *
 * @return true, if this HTTP status code equals 429, false otherwise.
 */
fun LoginException.isTooManyRequests(): Boolean {
    // Only the status code is compared. The description is not checked.
    return httpStatusCode == HTTP_STATUS_CODE_TOO_MANY_REQUESTS
}

/**
 * Determines whether the error description for this LoginException
 * contains the description that signals
 * that the user has been blocked.
 *
 * @return true, if this error description contains the block user description, false otherwise.
 */
fun LoginException.isUserBlocked(): Boolean {
    // Case-sensitive substring match anywhere in the description, and a null description gives
    // false. The checks below follow the same rule.
    return errorDescription?.contains("error02:UserBlocked") ?: false
}

/**
 * Determines whether the error description for this LoginException
 * contains the description that signals
 * that no user was found when the login request was sent.
 *
 * @return true, if this error description contains the user not found description, false otherwise.
 */
fun LoginException.isUserNotFound(): Boolean {
    // The numbered prefix is part of the match, so "UserNotFound" alone does not match.
    return errorDescription?.contains("error03:UserNotFound") ?: false
}

/**
 * Determines whether the error description for this LoginException
 * contains the description that signals
 * that entered credentials were not valid.
 *
 * @return true, if this error description contains the not valid credentials description, false otherwise.
 */
fun LoginException.isNoValidCredentials(): Boolean {
    return errorDescription?.contains("error04:NoValidCredentialsFound") ?: false
}

/**
 * Determines whether the error description for this LoginException
 * contains the description that signals
 * that the login request failed validation.
 *
 * @return true, if this error description contains the login request validation failure description, false otherwise.
 */
fun LoginException.isValidationFailed(): Boolean {
    return errorDescription?.contains("error05:ValidationFailed") ?: false
}

/**
 * Determines whether the error description for this LoginException
 * contains the description that signals
 * that an internal server error has occurred.
 *
 * @return true, if this error description contains the internal server error description, false otherwise.
 */
fun LoginException.isInternalServerError(): Boolean {
    return errorDescription?.contains("error99:InternalServerError") ?: false
}

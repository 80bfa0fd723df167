/*
 * Outcome of a regain-access attempt: Success carries the new app id, and Failure covers the known
 * server refusals plus wrappers for a message resource or a throwable.
 */
package dk.lorbelio.p2p.feature.repository.regainaccess

sealed class RegainAccessResult {
    data class Success(val appId: String) : RegainAccessResult()

    sealed class Failure : RegainAccessResult() {
        object AccountLocked : Failure()
        object TooManyAttempts : Failure()
        object OtpMismatch : Failure()
        data class HandledError(val errorMessageResource: Int) : Failure()
        data class GenericError(val throwable: Throwable) : Failure()
    }
}

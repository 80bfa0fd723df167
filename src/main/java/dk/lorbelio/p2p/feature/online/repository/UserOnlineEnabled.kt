/*
 * Outcome of setting the online flag: a bare success, or a wrapped throwable.
 */
package dk.lorbelio.p2p.feature.online.repository

sealed class UserOnlineEnabled {
    object Success: UserOnlineEnabled()
    sealed class Error(val error: Throwable) : UserOnlineEnabled() {
        class Generic(error: Throwable) : Error(error)
    }
}

/*
 * Outcome of reading the online-enabled flag: the flag on success, or a wrapped throwable.
 */
package dk.lorbelio.p2p.feature.online.repository

sealed class HasUserOnlineEnabled {
    data class Success(val isEnabled: Boolean): HasUserOnlineEnabled()
    sealed class Error(val error: Throwable) : HasUserOnlineEnabled() {
        class Generic(error: Throwable) : Error(error)
    }
}

/*
 * Holds the throwable behind a failed request; Generic wraps it unchanged.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

sealed class ServiceFailure(open val exception: Throwable) {
    data class Generic(override val exception: Throwable) : ServiceFailure(exception)
}

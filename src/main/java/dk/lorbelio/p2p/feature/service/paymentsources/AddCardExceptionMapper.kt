/*
 * Maps an add-card failure by returning the very same exception unchanged.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

internal object AddCardExceptionMapper : (Exception) -> Exception {
    override fun invoke(exception: Exception): Exception = exception
}

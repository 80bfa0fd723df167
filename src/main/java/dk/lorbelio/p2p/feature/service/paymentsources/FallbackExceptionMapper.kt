/*
 * Any exception handed to this mapper comes back unchanged, as the same object.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

internal object FallbackExceptionMapper : (Exception) -> Exception {
    override fun invoke(exception: Exception): Exception = exception
}

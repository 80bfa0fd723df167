/*
 * Delete-card failures pass through untouched, because the mapper returns its input.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

internal object DeleteCardExceptionMapper : (Exception) -> Exception {
    override fun invoke(exception: Exception): Exception = exception
}

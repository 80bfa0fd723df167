/*
 * Rename failures pass straight through, because the mapper returns its own argument.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

internal object ChangeCardNameExceptionMapper : (Exception) -> Exception {
    override fun invoke(exception: Exception): Exception = exception
}

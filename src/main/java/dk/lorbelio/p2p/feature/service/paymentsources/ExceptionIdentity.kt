/*
 * Function object that returns the given exception unchanged, usable as a mapper.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

internal object ExceptionIdentity : (Exception) -> Exception {
    override fun invoke(exception: Exception): Exception = exception
}

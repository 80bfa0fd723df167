/*
 * Partner-bank failures come back out unchanged, because the mapper returns its input.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

internal object PartnerBanksExceptionMapper : (Exception) -> Exception {
    override fun invoke(exception: Exception): Exception = exception
}

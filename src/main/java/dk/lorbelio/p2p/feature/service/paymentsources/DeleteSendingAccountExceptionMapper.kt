/*
 * Sending-account deletion failures are returned exactly as received, with no mapping.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

internal object DeleteSendingAccountExceptionMapper : (Exception) -> Exception {
    override fun invoke(exception: Exception): Exception = exception
}

package dk.lorbelio.p2p.feature.service.paymentsources

import dk.lorbelio.p2p.service.model.ServiceResult

/**
 * Each invoke removes this one sending account id via the legacy request.
 */
internal class DeleteSendingAccountCall(
    private val service: PaymentSourcesServiceImpl,
    private val accountId: String,
) {
    suspend operator fun invoke(): ServiceResult<Unit, Exception> = service.deleteSendingAccountLegacy(accountId)
}

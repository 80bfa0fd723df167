package dk.lorbelio.p2p.feature.service.paymentsources

import dk.lorbelio.p2p.service.model.ServiceResult

/**
 * Each invoke deletes this one card id through the legacy request.
 */
internal class DeleteCardCall(
    private val service: PaymentSourcesServiceImpl,
    private val cardId: String,
) {
    suspend operator fun invoke(): ServiceResult<Unit, Exception> = service.deleteCardLegacy(cardId)
}

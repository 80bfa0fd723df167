/*
 * Binds a card id and its new CardName so that a later suspending invoke renames the card through
 * changeCardNameRequest.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

import dk.lorbelio.p2p.feature.repository.paymentCards.CardName
import dk.lorbelio.p2p.service.model.ServiceResult

internal class ChangeCardNameCall(
    private val service: PaymentSourcesServiceImpl,
    private val cardId: String,
    private val cardName: CardName,
) {
    /**
     * Each call repeats the request, and the result carries Unit on success or the Exception.
     */
    suspend operator fun invoke(): ServiceResult<Unit, Exception> = service.changeCardNameRequest(
        cardId = cardId,
        card = cardName,
    )
}

/*
 * Adapts constructor arguments to BaseSelectPaymentSourceButtonViewModel by returning each one
 * from an overridden property. The base class then reads the card repository, the online
 * pay-source repository, the invalid card IDs and the preselected ID through its own abstract
 * members.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent

import dk.lorbelio.p2p.feature.online.payment.paysources.repository.PaySourcesRepository
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository

class PaymentSourcePickerImpl(
    private val paymentSourcesRepository: PaymentCardsRepository,
    private val onlinePaymentSourcesRepository: PaySourcesRepository,
    private val invalidPaymentCardIdList: List<String>,
    private val preselectedId: String?
): BaseSelectPaymentSourceButtonViewModel() {

    override val primaryPaymentSourceId: String?
        get() = preselectedId

    override val invalidPaymentCardIds: List<String>
        get() = invalidPaymentCardIdList

    override val onlinePaymentSourceRepository: PaySourcesRepository
        get() = onlinePaymentSourcesRepository

    override val paymentCardRepository: PaymentCardsRepository
        get() = paymentSourcesRepository
}

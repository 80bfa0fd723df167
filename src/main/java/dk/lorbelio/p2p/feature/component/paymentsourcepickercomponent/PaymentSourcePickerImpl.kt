package dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent

import dk.lorbelio.p2p.feature.online.payment.paysources.repository.PaySourcesRepository
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository

/**
 * Hands the base view model fixed inputs; each getter returns the constructor value unchanged.
 */
class PaymentSourcePickerImpl(
    private val paymentSourcesRepository: PaymentCardsRepository,
    private val onlinePaymentSourcesRepository: PaySourcesRepository,
    private val invalidPaymentCardIdList: List<String>,
    private val preselectedId: String?
): BaseSelectPaymentSourceButtonViewModel() {

    override fun getPrimaryPaymentSourceId(): String? {
        return preselectedId
    }

    override fun getInvalidPaymentCardIds(): List<String> {
        return invalidPaymentCardIdList
    }

    override fun getOnlinePaymentSourceRepository(): PaySourcesRepository {
        return onlinePaymentSourcesRepository
    }

    override fun getPaymentCardRepository(): PaymentCardsRepository {
        return paymentSourcesRepository
    }
}

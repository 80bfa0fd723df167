/*
 * Reads navigation arguments from the saved state and exposes them, with the two injected
 * repositories, through the members the base view model requires.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent

import androidx.lifecycle.SavedStateHandle
import dk.lorbelio.p2p.feature.online.payment.paysources.repository.PaySourcesRepository
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository

class HiltSelectPaymentSourceButtonViewModel(
    handle: SavedStateHandle,
    private val paymentSourcesRepository: PaymentCardsRepository,
    private val onlinePaymentSourcesRepository: PaySourcesRepository,
) : BaseSelectPaymentSourceButtonViewModel() {

    /**
     * The list argument is mandatory: construction throws if it is absent from the handle.
     */
    override val invalidPaymentCardIds: List<String> =
        handle.get<List<String>>("ARG_INVALID_PAYMENT_CARD_ID_LIST")!!
    /**
     * Optional; stays null when no default id was passed and is returned unchanged as the primary
     * source id.
     */
    private val defaultPaymentSourceId: String? =
        handle.get<String>("ARG_DEFAULT_PAYMENT_SOURCE_ID")

    override val primaryPaymentSourceId: String?
        get() = defaultPaymentSourceId
    override val onlinePaymentSourceRepository: PaySourcesRepository
        get() = onlinePaymentSourcesRepository
    override val paymentCardRepository: PaymentCardsRepository
        get() = paymentSourcesRepository
}

/*
 * Holds a payment source picker's state in LiveData: the loaded source list, the selected source,
 * a primary flag and the last error. Public calls pick a repository by the PaymentOrigin variant
 * (online by payment id, mainframe by pay key and type, offline by source filter), fetch inside
 * viewModelScope and pass the CardResult to one of two handlers. Both handlers mark cards against
 * invalidPaymentCardIds before publishing the list. They differ only in how they choose the
 * selection and in whether they write isPrimarySource. Subclasses supply both repositories, the
 * primary id and the invalid card ids.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentOrigin
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.online.payment.paysources.repository.PaySourcesRepository
import dk.lorbelio.p2p.feature.repository.paymentCards.CardResult
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import util.exhaustive
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseSelectPaymentSourceButtonViewModel : BaseViewModel() {

    val selectedSource = MutableLiveData<PaymentSource>()
    val error = MutableLiveData<Throwable>()
    val paymentSources = MutableLiveData<List<PaymentSource>>()

    val isPrimarySource = MutableLiveData<Boolean>()

    /**
     * When non-null, the primary lookup selects the source with this id instead of the first
     * favourite.
     */
    protected abstract val primaryPaymentSourceId: String?
    protected abstract val invalidPaymentCardIds: List<String>
    protected abstract val onlinePaymentSourceRepository: PaySourcesRepository
    protected abstract val paymentCardRepository: PaymentCardsRepository

    private fun findSourceById(
        paymentSources: List<PaymentSource>,
        id: String
    ): PaymentSource? = paymentSources.firstOrNull { it.id == id }

    private fun findDefaultSource(paymentSources: List<PaymentSource>): PaymentSource? =
        paymentSources.firstOrNull { it.isFavourite }

    private fun getPrimaryPaymentSource(
        paymentSourcePickerType: PaymentOrigin,
        supportedPaymentSources: PaymentSourceFilter
    ) {
        // The fetch runs in viewModelScope, so it is cancelled with the ViewModel, and the
        // handler's LiveData writes happen only after the suspend call returns.
        viewModelScope.launch {
            val result = when (paymentSourcePickerType) {
                is PaymentOrigin.Online -> onlinePaymentSourceRepository.getPaymentCard(
                    paymentSourcePickerType.paymentId
                )
                is PaymentOrigin.MainframeOnline -> onlinePaymentSourceRepository.getPaymentCardByNumber(
                    paymentSourcePickerType.payKey,
                    paymentSourcePickerType.payType
                )
                is PaymentOrigin.Offline -> paymentCardRepository.getPaymentSources(
                    supportedPaymentSources
                )
            }
            handlePrimaryCardResult(result!!)
        }
    }

    /**
     * Fetches exactly as the primary path does, but passes the id on so that this source, not the
     * primary one, becomes the selection.
     */
    private fun getSpecificPaymentSource(
        id: String,
        paymentSourcePickerType: PaymentOrigin,
        supportedPaymentSources: PaymentSourceFilter,
    ) {
        viewModelScope.launch {
            val result = when (paymentSourcePickerType) {
                is PaymentOrigin.Online -> onlinePaymentSourceRepository.getPaymentCard(
                    paymentSourcePickerType.paymentId
                )
                is PaymentOrigin.MainframeOnline -> onlinePaymentSourceRepository.getPaymentCardByNumber(
                    paymentSourcePickerType.payKey,
                    paymentSourcePickerType.payType
                )
                is PaymentOrigin.Offline -> paymentCardRepository.getPaymentSources(
                    supportedPaymentSources
                )
            }
            handleAddedCardResult(result!!, id)
        }
    }

    /**
     * The only difference between this and [handlePrimaryCardResult] is that we should not update the [isPrimarySource] value
     */
    private fun handleAddedCardResult(result: CardResult, id: String) {
        when (result) {
            is CardResult.Success -> {
                val paymentSources = result.paymentSources.withSupportFlags()
                this.paymentSources.value = paymentSources
                // If the id is missing from the refreshed list, selectedSource keeps its previous
                // value and only a warning is logged.
                findSourceById(paymentSources, id)?.let {
                    selectedSource.value = it
                } ?: Timber.w("Did not find added payment card")
            }
            is CardResult.Error -> {
                // On error, paymentSources and selectedSource keep their previous values.
                error.value = result.throwable
            }
        }.exhaustive
    }

    private fun handlePrimaryCardResult(result: CardResult) {
        when (result) {
            is CardResult.Success -> {
                val paymentSources = result.paymentSources.withSupportFlags()
                this.paymentSources.value = paymentSources
                // Written before the selection is resolved, so observers see the flag even when no
                // source matches.
                this.isPrimarySource.value = result.shouldSetNewCardAsFavorite
                // For example, with primaryPaymentSourceId "A" and sources [B (favourite), A], A
                // is selected. With a null id, B is selected as the first favourite. A non-null id
                // that matches nothing does not fall back to a favourite.
                val source = if (primaryPaymentSourceId != null) {
                    findSourceById(paymentSources, primaryPaymentSourceId!!)
                } else {
                    findDefaultSource(paymentSources)
                }
                source?.let { selectedSource.value = it } ?: Timber.w("Did not find primary payment card")
            }
            is CardResult.Error -> {
                error.value = result.throwable
            }
        }.exhaustive
    }

    /**
     * Marks each card as enabled for payment unless its id is in [invalidPaymentCardIds]
     */
    private fun List<PaymentSource>.withSupportFlags(): List<PaymentSource> =
        this.map {
            when (it) {
                is PaymentSource.Card -> {
                    // A card whose id is in the list is marked disabled, so an empty list
                    // enables every card. Non-card sources pass through unchanged.
                    it.copy(isEnabledForPayment = !invalidPaymentCardIds.contains(it.id))
                }
                else -> it
            }
        }

    /**
     * Shows the card as selected at once, then reloads the list. If the reload succeeds and still
     * contains the id, the selection is replaced by the refreshed copy carrying the recomputed
     * isEnabledForPayment flag.
     */
    fun selectCard(
        card: PaymentSource.Card,
        paymentSourcePickerType: PaymentOrigin,
        supportedPaymentSources: PaymentSourceFilter
    ) {
        selectedSource.value = card
        getSpecificPaymentSource(card.id, paymentSourcePickerType, supportedPaymentSources)
    }

    /**
     * Unlike selectCard, the selection changes only after the fetch succeeds and finds the id.
     */
    fun selectPaymentSourceById(
        paymentSourceId: String,
        paymentSourcePickerType: PaymentOrigin,
        supportedPaymentSources: PaymentSourceFilter
    ) {
        getSpecificPaymentSource(paymentSourceId, paymentSourcePickerType, supportedPaymentSources)
    }

    /**
     * Sets the selection locally without a fetch, so the support flag is not recomputed and
     * paymentSources is left unchanged.
     */
    fun selectPaymentSource(paymentSource: PaymentSource) {
        selectedSource.value = paymentSource
    }

    /**
     * Loads the list and selects the primary source, or the first favourite, setting
     * isPrimarySource on success.
     */
    fun requestPrimaryPaymentSource(
        paymentSourcePickerType: PaymentOrigin,
        supportedPaymentSources: PaymentSourceFilter
    ) {
        getPrimaryPaymentSource(paymentSourcePickerType, supportedPaymentSources)
    }
}

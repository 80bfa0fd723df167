/*
 * Drives the add-or-replace payment card flow. A successful PSP card result is stored in
 * cardState. Then either setBackendName or onReplaceCard sends it, with the stored country code
 * and the trimmed backend name, to the repository inside viewModelScope. The result goes through
 * handleResult, which may wait for a digital-receipt status, applies the favourite flag and
 * finally emits savedCard, or reports failures through errorState or uiState. setCardState must
 * run before both entry points, since they read cardState.
 */
package dk.lorbelio.p2p.feature.card.addnew

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.payment.allNonEmpty
import util.exhaustive
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.card.addnew.cardnumber.PspWebBridge
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentSourceResult
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.service.paymentsources.PaymentSourceOutcome
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber

class AddNewPaymentCardViewModel(
    private val paymentSourcesRepository: PaymentCardsRepository,
    private val countryCode: String
) : BaseViewModel() {

    /**
     * Kept from the last setBackendName call so replaceCard can send the same name, trimmed before
     * each request.
     */
    private var backendName = ""
    /**
     * Copied onto the saved card; when true, a getPaymentCard call runs before the flow finishes.
     */
    var isFavorite: Boolean = false
    /**
     * When true and the saved card has a checksum, the flow waits for the digital-receipt status
     * before finishing.
     */
    var threeDForced = false

    /**
     * Latest PSP result: its fields feed both repository calls, and handleResult copies its
     * checksum onto the saved card.
     */
    val cardState = SingleLiveEvent<PspWebBridge.PaymentResult.Success>()

    val errorState = SingleLiveEvent<PaymentSourceOutcome.PaymentSourceError>()
    val savedCard = SingleLiveEvent<PaymentSource.Card>()

    /**
     * Starts as false so observers see a defined value before any request; raised before the add,
     * replace and status requests and lowered on every error path.
     */
    val loading = MutableLiveData<Boolean>().apply { value = false }

    fun setCardState(state: PspWebBridge.PaymentResult.Success) {
        cardState.value = state
    }

    val uiState = SingleLiveEvent<CardUiState>()

    /**
     * Example: a stored card with name " " fails isValidCard and yields Idle, no stored card with
     * name "Visa" falls through to the error, and a stored card with "Visa" starts addCard.
     */
    fun setBackendName(name: String) {
        backendName = name
        val c = cardState.value
        when {

            isValidCard(c, name) -> {
                addCard(c!!, countryCode, name)
            }

            name.isBlank() -> uiState.value = CardUiState.Idle

            else -> showError("Backend not specified/data incorrect")
        }
    }

    fun onReplaceCard(cardId: String) {
        replaceCard(cardId)
    }

    /**
     * Forwards the message and code to getCardLimit in a coroutine; the returned value is not
     * used.
     */
    fun sendCardDetailsError(message: String, code: Int) {
        viewModelScope.launch {
            paymentSourcesRepository.getCardLimit(message, code)
        }
    }

    /**
     * Shows a generic error instead of calling the repository when the allNonEmpty check on the
     * 3DS token, transaction id and merchant fails.
     */
    private fun addCard(card: PspWebBridge.PaymentResult.Success, countryCode: String, backendName: String) {

        if (!card.threeDToken.allNonEmpty(card.transactionId, card.threeDMerchant)) {
            showError()
            Timber.w("Card could not be added because 3DS is forced, but one or more parameters is missing")
            return
        }

        viewModelScope.launch {
            loading.value = true
            val result = paymentSourcesRepository.addPaymentCardLegacy(
                card.ticket,
                card.checksum,
                card.cardNumberMasked,
                card.cardType,
                card.prefix,
                card.expirationDate,
                countryCode,
                backendName.trim(),
                card.threeDToken,
                card.transactionId,
                card.threeDMerchant
            )

            handleResult(result)
        }
    }

    /**
     * The checksum used here as the order id comes from cardState via handleResult, so an empty
     * one skips the status wait.
     */
    private fun saveCardAndFinish(card: PaymentSource.Card) {
        if (threeDForced && card.checksum.isNotEmpty()) {
            enableDigitalReceipts(
                extOrderId = card.checksum,
                onSuccess = { setCardAsFavoriteAndFinishFlow(card) }
            )
        } else {
            setCardAsFavoriteAndFinishFlow(card)
        }
    }

    private fun enableDigitalReceipts(
        extOrderId: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit = { showError("Failed to enable card for digital receipts") }
    ) {
        // Emissions are handled on the main thread because the callbacks write LiveData with
        // setValue; the subscription is added to disposables.
        val resultStatus = paymentSourcesRepository.observeResultStatus(extOrderId)
        loading.value = true
        disposables.add(
            resultStatus
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                }
                .subscribeBy(
                    onError = {
                        showError("Failed to enable card for digital receipts")
                        Timber.d(it)
                    },
                    onNext = {
                        if (it.isSuccess) {
                            onSuccess()
                        } else {
                            onFailure()
                        }
                    })
        )
    }

    private fun finishAddCardFlow(card: PaymentSource.Card?) {
        if (card != null) {
            emitSavedCard(card)
        } else {
            showError("Failed to finish add card flow")
        }
    }

    /**
     * Success is cast to a Card and given the checksum from cardState, or an empty string when
     * none is stored; UnknownError uses postValue while the other branches set values directly.
     */
    private fun handleResult(result: PaymentSourceResult) {
        when (result) {
            is PaymentSourceResult.Success -> saveCardAndFinish(
                (result.paymentSource as PaymentSource.Card).copy(
                    checksum = cardState.value?.checksum ?: ""
                )
            )
            is PaymentSourceResult.Error -> {
                errorState.value = result.error
                loading.value = false
            }
            is PaymentSourceResult.UnknownError -> {
                uiState.postValue(CardUiState.GenericError(result.throwable))
                loading.value = false
            }
        }.exhaustive
    }

    /**
     * True only for a stored card and a name with at least one non-whitespace character.
     */
    private fun isValidCard(card: PspWebBridge.PaymentResult.Success?, s: String) =
        card != null && s.isNotEmpty() && !s.isBlank()

    private fun replaceCard(cardId: String) {

        val state = cardState.value

        // A null state never reaches the repository, because the let block below only runs with a
        // stored card.
        if (!state?.threeDToken.allNonEmpty(state?.transactionId, state?.threeDMerchant)) {
            showError()
            Timber.w("Card could not be added because 3DS is forced, but one or more parameters is missing")
            return
        }

        state?.let { card ->
            viewModelScope.launch {
                loading.value = true
                // Unlike addCard, this passes the id of the card being replaced to addPaymentCard.
                val result = paymentSourcesRepository.addPaymentCard(
                    cardId,
                    card.ticket,
                    card.checksum,
                    card.cardNumberMasked,
                    card.cardType,
                    card.prefix,
                    card.expirationDate,
                    countryCode,
                    backendName.trim(),
                    card.threeDToken,
                    card.transactionId,
                    card.threeDMerchant
                )
                handleResult(result)
            }
        }
    }

    private fun emitSavedCard(card: PaymentSource.Card) {
        savedCard.value = card
    }

    /**
     * A null card reaches finishAddCardFlow unchanged and is reported as an error; a missing id is
     * sent to getPaymentCard as an empty string.
     */
    private fun setCardAsFavoriteAndFinishFlow(card: PaymentSource.Card?) {
        if (isFavorite) {
            viewModelScope.launch {
                // The fetched value is not used; the flow finishes only after this call returns.
                paymentSourcesRepository.getPaymentCard(card?.id ?: "")
                finishAddCardFlow(card = card?.copy(isFavourite = isFavorite))
            }
        } else {
            finishAddCardFlow(card = card?.copy(isFavourite = isFavorite))
        }
    }

    /**
     * Resets loading, logs the message and wraps it in a new Throwable when none is given, so
     * GenericError always carries a cause.
     */
    private fun showError(message: String? = null, throwable: Throwable? = null) {
        loading.value = false
        Timber.w(message)
        uiState.value = CardUiState.GenericError(throwable ?: Throwable(message))
    }
}

/*
 * Drives the payout-to-self confirmation screen. When created, it loads the payout details for the
 * gift; when the slider is confirmed, it submits the payout and publishes the result through
 * LiveData and one-shot events. The loading flag and a request id are shared between these steps,
 * and the request id is reused for the next attempt only after a timeout failure.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import dk.lorbelio.p2p.service.model.ServiceError
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID

class GiftPayOutToSelfConfirmViewModel(
    val moneyGiftId: String,
    val giftsRepository: GiftRepository
) : BaseViewModel() {

    // For output to ui
    val confirmErrors = SingleLiveEvent<GiftPayOutToSelfConfirmResult.Failure>()
    val alreadyPaidOutEvents = SingleLiveEvent<PayOutResult.Error>()
    val sliderResetEvents = SingleLiveEvent<Unit>()
    val loading = MutableLiveData(false)
    val confirmed = MutableLiveData(false)
    val details = MutableLiveData<PayOutResult.Success>()
    val receipt = MutableLiveData<ReceiptResult.ReceiptSuccess>()

    /**
     * Runs once per view model instance. Any exception from the fetch, not just an Error result,
     * is routed to alreadyPaidOutEvents, and loading is cleared in finally either way.
     */
    init {
        viewModelScope.launch {
            loading.value = true
            try {
                when (val fetchResult = giftsRepository.getPayOutToSelfInfo(moneyGiftId)) {
                    is PayOutResult.Success -> {
                        details.value = fetchResult
                    }

                    is PayOutResult.Error -> {
                        alreadyPaidOutEvents.setValue(fetchResult)
                    }
                }
            } catch (exception: Exception) {
                Timber.e(exception, "Failed to get gift payout confirmation details for moneyGiftId $moneyGiftId")
                alreadyPaidOutEvents.setValue(PayOutResult.Error(exception))
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * Identifies one confirmation attempt. It stays the same across a retry after a timeout and is
     * replaced after any other failure.
     */
    private var requestId: String = generateRequestId()

    private fun generateRequestId(): String {
        return UUID.randomUUID().toString()
    }

    private fun isTimeoutError(result: GiftPayOutToSelfConfirmResult.Failure) = result is GiftPayOutToSelfConfirmResult.Failure.GenericError
            && result.serviceError.errorType == ServiceError.ErrorType.Timeout

    fun hideLoading() {
        loading.value = false
    }

    fun onSliderConfirmed() {
        // The slider reset is emitted before the request starts, so it fires whatever the outcome.
        sliderResetEvents.value = Unit

        viewModelScope.launch {
            loading.value = true

            // Unlike the init fetch, this call has no try/catch, so exceptions it throws are not
            // turned into events here.
            when (val result = giftsRepository.getPayOutToSelfConfirmation(requestId, moneyGiftId)) {
                is GiftPayOutToSelfConfirmResult.Success -> {
                    confirmed.value = true
                    loading.value = false
                    receipt.value = result.receipt
                }

                is GiftPayOutToSelfConfirmResult.Failure -> {
                    // For HighRiskAction the loading state stays on, and hideLoading is the
                    // separate way to clear it.
                    if (result !is GiftPayOutToSelfConfirmResult.Failure.HighRiskAction) {
                        loading.value = false
                    }
                    // For example, a GenericError whose ErrorType is Timeout keeps the old id, so
                    // the next slide resends the same request id, while a ReceiverBlocked failure
                    // gets a fresh UUID.
                    if (!isTimeoutError(result)) {
                        requestId = generateRequestId()
                    }
                    confirmErrors.setValue(result)
                }
            }
        }
    }
}

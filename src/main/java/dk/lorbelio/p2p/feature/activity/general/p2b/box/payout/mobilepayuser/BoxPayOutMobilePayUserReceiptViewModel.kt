/*
 * Fetches the receipt for one transaction id from BoxService as soon as the model is created, and
 * publishes the outcome through LiveData. On success receiptData receives the data; on a failure
 * result or an exception, errorEvent receives a BoxFailure. sendingState is true while the request
 * runs.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.box.model.PayOutMobilePayUserReceiptData
import dk.lorbelio.p2p.service.box.BoxFailure
import dk.lorbelio.p2p.service.box.BoxService
import dk.lorbelio.p2p.service.model.ServiceResult
import kotlinx.coroutines.launch
import timber.log.Timber
import util.exhaustive

/**
 * ViewModel loading the receipt of a payout to a user
 */
class BoxPayOutMobilePayUserReceiptViewModel(
    private val eTransactionId: String,
    boxService: BoxService
) : BaseViewModel() {

    /**
     * Extract the transaction id provided to this model
     */
    val transactionId: String get() = eTransactionId

    /**
     * Emits error events
     */
    val errorEvent = SingleLiveEvent<BoxFailure>()

    /**
     * Container for the receipt data
     */
    val receiptData: MutableLiveData<PayOutMobilePayUserReceiptData> = MutableLiveData()

    /**
     * Whether the receipt is being loaded
     */
    val sendingState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The request runs in viewModelScope, so it is cancelled when the model is cleared.
     * sendingState is reset in finally whether the call succeeds, fails or throws.
     */
    init {
        viewModelScope.launch {
            sendingState.value = true
            try {
                when (val serviceResult = boxService.getPayOutMobilePayUserReceipt(transactionId)) {
                    is ServiceResult.Success -> {
                        // serviceResult.data.data unwraps the result's payload into the receipt
                        // type.
                        receiptData.value = serviceResult.data.data
                    }
                    is ServiceResult.Failure -> {
                        errorEvent.value = serviceResult.error
                    }
                }.exhaustive()
            } catch (e: Exception) {
                Timber.d(e)
                // A thrown exception is wrapped in GenericError so the fragment can show its
                // throwable.
                errorEvent.value = BoxFailure.GenericError(e)
            } finally {
                sendingState.value = false
            }
        }
    }
}

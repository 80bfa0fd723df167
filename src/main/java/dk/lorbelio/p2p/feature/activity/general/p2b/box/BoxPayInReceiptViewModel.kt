/*
 * Loads one receipt by transaction id as soon as the view model is constructed and publishes the
 * outcome through three LiveData fields. On success the receipt goes to receiptLiveData. A service
 * failure passes its BoxFetchResult to errorLiveData, and a thrown exception is wrapped in
 * GenericFailure. loadingLiveData is true from construction until the request finishes, whatever
 * the outcome.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.box.model.ReceiptData
import dk.lorbelio.p2p.service.box.BoxFetchResult
import dk.lorbelio.p2p.service.box.BoxService
import dk.lorbelio.p2p.service.model.ServiceResult
import kotlinx.coroutines.launch

class BoxPayInReceiptViewModel(
    val eTransactionId: String,
    val boxService: BoxService
) : BaseViewModel() {
    val receiptLiveData = MutableLiveData<ReceiptData>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = SingleLiveEvent<BoxFetchResult>()

    init {
        // Set synchronously, before the coroutine starts, so the first observer already sees the
        // loading state.
        loadingLiveData.value = true

        viewModelScope.launch {
            try {
                val response = boxService.getReceipt(eTransactionId)
                when (response) {
                    is ServiceResult.Success -> receiptLiveData.value = response.data.data
                    is ServiceResult.Failure -> errorLiveData.value = response.error
                }
            } catch (exception: Exception) {
                // Exceptions thrown by getReceipt are turned into the same GenericFailure that the
                // fragment reacts to.
                errorLiveData.value = BoxFetchResult.GenericFailure(exception)
            } finally {
                // Runs after success, failure and exception alike, so loading is always cleared.
                loadingLiveData.value = false
            }
        }
    }
}

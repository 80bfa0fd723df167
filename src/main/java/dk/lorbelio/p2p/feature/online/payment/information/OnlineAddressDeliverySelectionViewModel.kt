/*
 * Loads the user's delivery data for a payment and exposes it to the screen through LiveData.
 * Loading starts on construction, and loadData can be called again to retry. Each result maps to
 * one output: success fills deliveryData, an empty result emits a close event and reports an
 * outdated app, and a generic failure emits the service error.
 */
package dk.lorbelio.p2p.feature.online.payment.information

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryRepository
import dk.lorbelio.p2p.feature.online.delivery.repository.UserDeliveryDataResult
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserDeliveryData
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReasonEmitter
import dk.lorbelio.p2p.service.model.ServiceError
import kotlinx.coroutines.launch
import util.exhaustive

class OnlineAddressDeliverySelectionViewModel(
    val paymentData: OnlinePaymentData,
    private val closeHandler: CloseReasonEmitter,
    private val deliveryRepository: DeliveryRepository
) : BaseViewModel() {
    /**
     * Starts true because init begins a load right away, so the screen shows loading before the
     * first coroutine runs.
     */
    val loading = MutableLiveData(true)
    val deliveryData = MutableLiveData<UserDeliveryData>()

    val errors = SingleLiveEvent<ServiceError>()
    val closeEvents = SingleLiveEvent<Unit?>()

    init {
        loadData()
    }

    private fun setDeliveryData(deliveryData: UserDeliveryData) {
        this.deliveryData.value = deliveryData
    }

    fun loadData() {
        viewModelScope.launch {
            loading.value = true
            // The when over the result type is checked as exhaustive, so a new result subtype must
            // get a branch here.
            when (val result = deliveryRepository.getUserDeliveryData(paymentData.paymentId)) {
                is UserDeliveryDataResult.Success -> setDeliveryData(result.userDeliveryData)

                is UserDeliveryDataResult.Failure.Empty -> {
                    // The close event is emitted before the outdated app report.
                    closeEvents.setValueOrClear()
                    closeHandler.reportOutdatedApp()
                }

                is UserDeliveryDataResult.Failure.GenericFailure ->
                    errors.setValueOrClear(result.serviceError)
            }.exhaustive
            // Set after every handled branch. If getUserDeliveryData throws, this line is skipped
            // and loading stays true.
            loading.value = false
        }
    }
}

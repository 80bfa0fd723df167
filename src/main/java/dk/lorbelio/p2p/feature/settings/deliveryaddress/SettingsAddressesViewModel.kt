package dk.lorbelio.p2p.feature.settings.deliveryaddress

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryRepository
import dk.lorbelio.p2p.feature.online.delivery.repository.UserDeliveryDataResult
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserDeliveryData
import dk.lorbelio.p2p.service.model.ServiceError
import kotlinx.coroutines.launch
import util.exhaustive

/**
 * Holds UI data and business logic for the "Settings / Addresses" screen.
 */
class SettingsAddressesViewModel(
    private val deliveryRepository: DeliveryRepository
) : BaseViewModel() {

    /**
     * Holds current loading indicator state.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Holds current opera generic error event.
     */
    val error: MutableLiveData<ServiceError> = MutableLiveData()

    /**
     * Holds user's delivery data.
     */
    val userDeliveryData: MutableLiveData<UserDeliveryData> = MutableLiveData()

    /**
     * Holds a singular completion event that happens when a user has successfully completed an action and can proceed further.
     */
    val completionEvent = SingleLiveEvent<Unit?>()

    /**
     * Loading starts on construction, so an observer that attaches later still receives the latest
     * LiveData values.
     */
    init {
        loadData()
    }

    /**
     * Loads user's delivery data.
     */
    fun loadData() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting LiveData values directly is
            // allowed here.
            loading.value = true

            val result = deliveryRepository.getUserDeliveryData()

            // An empty result emits a completion event instead of publishing data. Neither
            // userDeliveryData nor error changes in that case.
            when (result) {
                is UserDeliveryDataResult.Success -> userDeliveryData.setValue(
                    result.userDeliveryData)
                is UserDeliveryDataResult.Failure.Empty -> completionEvent.setValueOrClear()
                is UserDeliveryDataResult.Failure.GenericFailure -> error.setValue(
                    result.serviceError)
            }.exhaustive

            loading.value = false
        }
    }
}

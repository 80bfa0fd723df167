/*
 * Loads the stored delivery email once, when the view model is created, and exposes it to the
 * email screen as a single event. While the fetch runs, isLoading is set to true. Only an
 * EmailResult.Success sets the email event; any other result leaves it unset.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.email.mainframe

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.online.delivery.repository.mainframe.EmailResult
import dk.lorbelio.p2p.feature.online.delivery.repository.mainframe.MainframeDeliveryDataSource
import javax.inject.Inject
import kotlinx.coroutines.launch

class RegisterDeliveryEmailMainframeViewModel @Inject constructor(
    private val deliveryRepository: MainframeDeliveryDataSource
) : BaseViewModel() {

    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val email: SingleLiveEvent<String> = SingleLiveEvent()

    init {
        loadInitialEmail()
    }

    private fun loadInitialEmail() {
        viewModelScope.launch {
            // postValue sets the flag without requiring the main thread.
            isLoading.postValue(true)
            val result = deliveryRepository.getEmail()
            if (result is EmailResult.Success) {
                email.setValueOrClear(result.email)
            }
            isLoading.postValue(false)
        }
    }

}

/*
 * Saves a delivery email through the repository and exposes the progress flag and the save result
 * to the screen as LiveData.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.email

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.online.delivery.repository.AddressServiceResult
import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryRepository
import kotlinx.coroutines.launch

class RegisterDeliveryEmailViewModel(
    private val repository: DeliveryRepository
) : BaseViewModel() {

    val loading = MutableLiveData(false)

    val emailResult = SingleLiveEvent<AddressServiceResult>()

    fun onSaveEmail(email: String) {
        viewModelScope.launch {
            // loading is set before the suspending save and cleared only after the save result has
            // been published to emailResult.
            loading.value = true
            emailResult.value = repository.saveEmail(email)
            loading.value = false
        }
    }
}

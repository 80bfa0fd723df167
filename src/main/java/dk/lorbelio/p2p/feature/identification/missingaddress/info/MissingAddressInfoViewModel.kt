/*
 * Holds the state of the address-type choice. Each select call turns loading on, remembers the
 * chosen navigation target and signals the matching selection event, and replayNavigation later
 * turns the remembered target into a one-shot navigation event.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.info

import androidx.lifecycle.MutableLiveData
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel

class MissingAddressInfoViewModel : BaseViewModel() {

    val navigationEvents = SingleLiveEvent<NavigationEvent>()
    val loading = NonNullLiveData(false)
    val abroadSelected = SingleLiveEvent<Unit?>()
    val protectedSelected = SingleLiveEvent<Unit?>()

    private val lastEvent = MutableLiveData<NavigationEvent>()

    fun selectProtected() {
        loading.value = true
        lastEvent.value = NavigationEvent.ProtectedAddressEvent
        protectedSelected.clear()
    }

    fun selectAbroad() {
        loading.value = true
        lastEvent.value = NavigationEvent.AbroadAddressEvent
        abroadSelected.clear()
    }

    // Emits the navigation target of the last selected address type
    fun replayNavigation() {
        // Until selectProtected or selectAbroad has run, lastEvent holds null, and that null is
        // what gets emitted.
        navigationEvents.value = lastEvent.value
    }

    sealed class NavigationEvent {
        object AbroadAddressEvent : NavigationEvent()
        object ProtectedAddressEvent : NavigationEvent()
    }
}

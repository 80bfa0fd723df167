/*
 * Drives the nearby-shops screen from location callbacks. A received location starts a coroutine
 * in viewModelScope. It posts Loading, waits for the repository, and then posts the Loaded or
 * Error result. A location error or a missing permission posts its state directly, without a load.
 * A selected shop is only forwarded through contactItems.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.repository.ShopsNearbyRepository
import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.repository.model.ShopsNearbyState
import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.model.LoadShopsNearbyData
import kotlinx.coroutines.launch

class ShopsNearbyViewModel(
    private val shopsNearbyRepository: ShopsNearbyRepository
) : BaseViewModel() {

    /**
     * Holds the last selected shop, not a list of shops.
     */
    val contactItems = MutableLiveData<NearbyShopItem.NearbyShop>()

    val state = MutableLiveData<ShopsNearbyState>()
    /**
     * A one-shot event, separate from state, for a successful load.
     */
    val loadedState = SingleLiveEvent<ShopsNearbyState.Loaded>()

    private fun loadNearbyShops(location: Location) {
        viewModelScope.launch {
            state.postValue(ShopsNearbyState.Loading)
            val uiState = shopsNearbyRepository.loadShopsNearby(
                LoadShopsNearbyData(
                    longitude = location.longitude,
                    latitude = location.latitude
                )
            )

            // Any result other than Loaded or Error posts nothing, so state stays at Loading.
            if (uiState is ShopsNearbyState.Loaded) {
                state.postValue(uiState)
                // Only the first successful load fires the loaded event.
                if (loadedState.value == null) {
                    loadedState.setValueOrClear(uiState)
                }
            } else if (uiState is ShopsNearbyState.Error) {
                state.postValue(uiState)
            }
        }
    }

    fun onLocationReceived(location: Location) {
        loadNearbyShops(location)
    }

    fun onLocationError(exception: Exception) {
        // Any exception is reported as insufficient GPS accuracy, whatever its type.
        state.postValue(ShopsNearbyState.InsufficientGpsAccuracy(exception))
    }

    fun onPermissionNotGranted() {
        state.postValue(ShopsNearbyState.PermissionNotGranted)
    }

    fun onContactSelected(shopNearbyContactItem: NearbyShopItem.NearbyShop) {
        contactItems.postValue(shopNearbyContactItem)
    }
}

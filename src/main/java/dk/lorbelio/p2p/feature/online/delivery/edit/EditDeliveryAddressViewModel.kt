/*
 * Fetches every delivery address from the mainframe source and picks out the one whose id matches,
 * for editing. onGetAddressToEdit runs on viewModelScope and raises the loading flag around the
 * fetch. A match is emitted once through selectedAddressLiveData. A missing id or a generic
 * failure goes to errorLiveData, and any other result emits nothing.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.online.delivery.repository.mainframe.AddressesResult
import dk.lorbelio.p2p.feature.online.delivery.repository.mainframe.MainframeDeliveryDataSource
import dk.lorbelio.p2p.service.model.Address
import dk.lorbelio.p2p.service.model.Addresses
import kotlinx.coroutines.launch

class EditDeliveryAddressViewModel(
    private val deliveryAddressMainframeRepository: MainframeDeliveryDataSource
) : BaseViewModel() {
    private val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    private val addressesResult: SingleLiveEvent<LoadResult> = SingleLiveEvent()
    private val selectedAddress: SingleLiveEvent<Address> = SingleLiveEvent()
    private val error: SingleLiveEvent<Throwable?> = SingleLiveEvent()

    val loadingState: MutableLiveData<Boolean> get() = loading
    val addressesResultLiveData: SingleLiveEvent<LoadResult> get() = addressesResult
    val selectedAddressLiveData: SingleLiveEvent<Address> get() = selectedAddress
    val errorLiveData: SingleLiveEvent<Throwable?> get() = error

    /**
     * The source has no lookup by id here, so the whole list is fetched and the match is found
     * locally.
     */
    fun onGetAddressToEdit(addressId: String) {
        viewModelScope.launch {
            loadingState.value = true
            val result = deliveryAddressMainframeRepository.getAddresses()
            when (result) {
                is AddressesResult.Success -> {
                    // find returns the first address with an equal addressId, so duplicate ids
                    // resolve to the earliest entry in the list.
                    when (val foundAdress = result.addresses.findAddressById(addressId)) {
                        // An unknown id is reported as an error with no throwable attached.
                        null -> errorLiveData.setValueOrClear()
                        else -> selectedAddressLiveData.setValueOrClear(foundAdress)
                    }
                }
                is AddressesResult.Failure.Generic -> {
                    errorLiveData.setValueOrClear(result.throwable)
                }
                else -> {}
            }
            // Cleared after every branch, including results that emit no event.
            loadingState.value = false
        }
    }

    private fun Addresses.findAddressById(addressId: String): Address? =
        addresses.find { it.addressId == addressId }
}

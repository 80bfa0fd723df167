/*
 * Holds the form state for an other-type address. The address stored under the saved-state key
 * "address" goes to the base view model. The first-name and last-name LiveData start from that
 * address, or empty when none is stored.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.other

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dk.lorbelio.p2p.feature.online.delivery.edit.base.BaseEditAddressViewModel
import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryRepository
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address

class EditOtherDeliveryAddressViewModel(
    handle: SavedStateHandle,
    repository: DeliveryRepository
) : BaseEditAddressViewModel(handle.get<Address>("address"), repository) {

    private val otherAddress = handle.get<Address.Other>("address")

    val firstName = MutableLiveData<String>(otherAddress?.firstName ?: "")
    val lastName = MutableLiveData<String>(otherAddress?.lastName ?: "")

    companion object
}

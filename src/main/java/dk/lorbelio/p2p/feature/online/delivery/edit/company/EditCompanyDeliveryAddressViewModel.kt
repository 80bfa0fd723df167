/*
 * Holds the editable state of the company address screen, seeded from the address saved under
 * "address" in the SavedStateHandle. The base view model gets that value as a general Address.
 * This class reads it again as Address.Company to prefill companyName and attention, which start
 * as empty strings when no address was passed.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.company

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dk.lorbelio.p2p.feature.online.delivery.edit.base.BaseEditAddressViewModel
import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryRepository
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address

class EditCompanyDeliveryAddressViewModel(
    handle: SavedStateHandle,
    repository: DeliveryRepository
) : BaseEditAddressViewModel(
    handle.get<Address?>(ADDRESS),
    repository,
) {

    private val resolvedAddress : Address.Company? = handle.get<Address.Company?>(ADDRESS)

    val companyName: MutableLiveData<String?> = MutableLiveData(
        resolvedAddress?.let { it.company } ?: ""
    )
    val attention: MutableLiveData<String?> = MutableLiveData(
        resolvedAddress?.let { it.attention } ?: ""
    )

    companion object {
        private const val ADDRESS = "address"
    }
}

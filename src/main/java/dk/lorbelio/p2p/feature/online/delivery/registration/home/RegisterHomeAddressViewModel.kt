/*
 * Holds the home-address form as LiveData fields, prefilled from an IdentityAddress read from the
 * saved-state handle under "identityAddress" when one is present. createHomeAddress either sends
 * the given address to the repository or, when an identity address exists, switches to
 * useIdentityAddressAsHome. Both paths run in viewModelScope and set loading to true around the
 * suspend call. The outcome is reported through one-shot events: success calls clear() on the
 * success event, and failure passes the result to setValueOrClear.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.online.delivery.repository.AddressResult
import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryRepository
import dk.lorbelio.p2p.feature.online.delivery.repository.ServiceState
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import dk.lorbelio.p2p.feature.online.delivery.repository.model.IdentityAddress
import kotlinx.coroutines.launch
import util.exhaustive

class RegisterHomeAddressViewModel(
    private val repository: DeliveryRepository,
    handle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Null when the handle has no entry under this key; hasIdentityAddress and the init prefill
     * both depend on it.
     */
    val identityAddress: IdentityAddress? = handle.get<IdentityAddress>("identityAddress")

    val loading = MutableLiveData(false)
    /**
     * Set once from identityAddress at construction, and nothing in this class changes it
     * afterwards.
     */
    val hasIdentityAddress = MutableLiveData(identityAddress != null)

    val firstName = MutableLiveData("")
    val lastName = MutableLiveData("")
    val addressLine1 = MutableLiveData("")
    val addressLine2 = MutableLiveData("")
    val postalCode = MutableLiveData("")
    val city = MutableLiveData("")

    val createHomeAddressSuccess = SingleLiveEvent<Unit?>()
    val createHomeAddressFailure = SingleLiveEvent<AddressResult.Failure>()
    val useIdentityAddressSuccess = SingleLiveEvent<Unit?>()
    val useIdentityAddressFailure = SingleLiveEvent<ServiceState.Failure>()

    /**
     * Runs after the field initializers above, so the form LiveData objects already exist when the
     * prefill writes to them.
     */
    init {
        prefillFromIdentityAddress()
    }

    private fun fillAddressFields(identityAddress: IdentityAddress) {
        firstName.value = identityAddress.firstName
        lastName.value = identityAddress.lastName
        addressLine1.value = identityAddress.addressLine1
        addressLine2.value = identityAddress.addressLine2
        postalCode.value = identityAddress.postalCode
        city.value = identityAddress.city
    }

    /**
     * When hasIdentityAddress is true, validatedAddress is ignored and the identity address is
     * registered instead.
     */
    fun createHomeAddress(validatedAddress: Address) {
        if (hasIdentityAddress.value == true) {
            useIdentityAddressAsHome()
        } else {
            viewModelScope.launch {
                loading.value = true
                when (val result = repository.createAddress(validatedAddress)) {
                    is AddressResult.Success -> {
                        createHomeAddressSuccess.clear()
                    }
                    is AddressResult.Failure -> {
                        createHomeAddressFailure.setValueOrClear(result)
                    }
                }.exhaustive
                loading.value = false
            }
        }
    }

    /**
     * Does nothing when identityAddress is null; otherwise it overwrites whatever the user has
     * typed into all six fields.
     */
    fun prefillFromIdentityAddress() {
        identityAddress?.let { fillAddressFields(it) }
    }

    fun useIdentityAddressAsHome() {
        viewModelScope.launch {
            loading.value = true
            // Here the Idle state is treated as the success outcome.
            when (val result = repository.useIdentityAddressAsHome(useIdentityAddressAsHome = true)) {
                is ServiceState.Idle -> {
                    useIdentityAddressSuccess.clear()
                }
                is ServiceState.Failure -> {
                    useIdentityAddressFailure.setValueOrClear(result)
                }
            }.exhaustive
            loading.value = false
        }

    }

    companion object

}

/*
 * Holds the editable state of a delivery address form, seeded from an optional existing Address,
 * and sends validated data to DeliveryRepository. Saving branches once on whether an address was
 * supplied: an existing one is updated, a new one is created. In both paths a preferred-delivery
 * flag adds a separate repository call, made before the update but after creation. Each outcome is
 * published as a one-shot SingleLiveEvent, and loading is set true and false around every launched
 * operation.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.online.delivery.repository.AddressResult
import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryRepository
import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryResult
import dk.lorbelio.p2p.feature.online.delivery.repository.ServiceErrorResult
import dk.lorbelio.p2p.feature.online.delivery.repository.ServiceOutcome
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import kotlinx.coroutines.launch
import util.exhaustive

abstract class BaseEditAddressViewModel(
    private val address: Address?,
    private val repository: DeliveryRepository
) : BaseViewModel() {

    /**
     * Fixed at construction; it decides whether saving updates or creates.
     */
    val hasExistingAddress = address != null

    val loading = MutableLiveData<Boolean>()

    /**
     * Falls back to false when no address is given, matching the unchecked state of a new form.
     */
    val preferredDelivery = MutableLiveData(address?.isPreferredDeliveryAddress ?: false)

    val nickname = MutableLiveData("")

    val addressLine1 = MutableLiveData("")

    val addressLine2 = MutableLiveData("")

    val postalCode = MutableLiveData("")

    val city = MutableLiveData("")

    val saveSuccess = SingleLiveEvent<Unit?>()

    val navigateBack = SingleLiveEvent<Unit?>()

    val validationErrors = SingleLiveEvent<ServiceOutcome.Failure>()

    val saveErrors = SingleLiveEvent<DeliveryResult.Failure>()

    val createErrors = SingleLiveEvent<AddressResult.Failure>()

    val deleteSuccess = SingleLiveEvent<Unit?>()

    val deleteErrors = SingleLiveEvent<ServiceErrorResult.Failure>()

    val addressModel: Address?
        get() = address

    init {
        initFields()
    }

    private fun initFields() {
        // Runs only for an existing address; otherwise the text fields keep their empty-string
        // defaults. The this@ qualifiers are needed because Address has properties with the same
        // names, and without them each line would assign the Address property to itself.
        address?.run {
            nickname.value = addressNickname ?: ""
            this@BaseEditAddressViewModel.addressLine1.value = this.addressLine1
            this@BaseEditAddressViewModel.addressLine2.value = this.addressLine2
            this@BaseEditAddressViewModel.postalCode.value = this.postalCode
            this@BaseEditAddressViewModel.city.value = this.city
            preferredDelivery.value = this.isPreferredDeliveryAddress
        }
    }

    private suspend fun createAddress(validatedAddressData: Address) {
        when (val createAddressResult = repository.createAddress(validatedAddressData)) {
            is AddressResult.Success -> {
                if (validatedAddressData.isPreferredDeliveryAddress) {
                    // Uses the id returned by creation, since the new address has no id until the
                    // repository creates it.
                    val preferDeliveryResult = setPreferredDeliveryAddress(createAddressResult.addressId)
                    if (preferDeliveryResult is ServiceOutcome.Failure) {
                        validationErrors.setValueOrClear(preferDeliveryResult)
                    }
                }
                // Fires even when setting the preference failed, so the user leaves the screen
                // while validationErrors is also emitted.
                navigateBack.setValueOrClear()
            }
            is AddressResult.Failure -> {
                createErrors.setValueOrClear(createAddressResult)
            }
        }
    }

    fun onDeleteAddress() {
        // Without an existing address this returns silently: no coroutine starts and loading is
        // never touched.
        val addressId = address?.id ?: return

        viewModelScope.launch {
            loading.value = true

            when (val deleteResult = repository.deleteAddress(addressId)) {
                is ServiceErrorResult.Empty -> deleteSuccess.setValueOrClear()
                is ServiceErrorResult.Failure -> deleteErrors.setValueOrClear(deleteResult)
            }

            loading.value = false
        }
    }

    fun onSaveValidatedUserAddressData(validatedAddressData: Address) {
        viewModelScope.launch {
            // loading is cleared only after the chosen branch, including both of its repository
            // calls, has finished.
            loading.value = true

            if (hasExistingAddress) {
                saveAddressAndDeliveryPreferenceChanges(validatedAddressData)
            } else {
                createAddress(validatedAddressData)
            }

            loading.value = false
        }
    }

    private suspend fun saveAddress(validatedAddressData: Address) {
        when (val saveAddressResult = repository.saveAddress(validatedAddressData)) {
            is DeliveryResult.Empty -> saveSuccess.setValueOrClear()
            is DeliveryResult.Failure -> saveErrors.setValueOrClear(saveAddressResult)
        }.exhaustive
    }

    private suspend fun saveAddressAndDeliveryPreferenceChanges(validatedAddressData: Address) {
        // If they have switched the address to preferred..
        if (validatedAddressData.isPreferredDeliveryAddress) {
            // Requires the validated data to carry an id; a null id throws here before anything is
            // saved.
            val preferDeliveryResult = setPreferredDeliveryAddress(validatedAddressData.id!!)
            if (preferDeliveryResult is ServiceOutcome.Failure) {
                validationErrors.setValueOrClear(preferDeliveryResult)
            }
        }

        // The address is saved even when the preference call failed, so validationErrors and
        // saveSuccess or saveErrors can all fire for one save.
        saveAddress(validatedAddressData)
    }

    private suspend fun setPreferredDeliveryAddress(addressId: String) =
        repository.setPreferredDeliveryAddress(addressId)
}

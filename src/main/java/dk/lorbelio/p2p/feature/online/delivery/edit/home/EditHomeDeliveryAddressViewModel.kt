/*
 * The view model edits one home delivery address from saved state, filling editable LiveData
 * fields from the user's identity address or from the stored address, then deletes it or saves
 * through the repository. Saving runs in order: user data (phone, email, preferred address id)
 * first, and only on success the address itself, unless the identity address is used. Each
 * coroutine sets loading to true while it runs, and outcomes reach the screen as single events.
 * Repository results outside the handled success and failure cases emit no event.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryRepository
import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryResult
import dk.lorbelio.p2p.feature.online.delivery.repository.ServiceErrorResult
import dk.lorbelio.p2p.feature.online.delivery.repository.ServiceOutcome
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import dk.lorbelio.p2p.feature.online.delivery.repository.model.IdentityAddress
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserDeliveryData
import kotlinx.coroutines.launch

class EditHomeDeliveryAddressViewModel(
    handle: SavedStateHandle,
    private val repository: DeliveryRepository
) : BaseViewModel() {

    companion object

    /**
     * Saved state must hold both "address" and "userDeliveryData", or the !! throws while the view
     * model is being built.
     */
    val home: Address.Home = handle.get<Address.Home>("address")!!

    private val userDeliveryData = handle.get<UserDeliveryData>("userDeliveryData")!!
    /**
     * This is null when the identity data has no address, and identity mode then fills every field
     * with null.
     */
    val identityAddress: IdentityAddress? = this.userDeliveryData.userIdentityData.address

    val loading = MutableLiveData<Boolean>()

    /**
     * It starts non-null from home, and onSaveValidatedUserAddressData relies on that when it
     * reads the value with !!.
     */
    val isIdentityAddress = MutableLiveData(home.isIdentityAddress)
    val isPreferredDeliveryAddress = MutableLiveData(home.isPreferredDeliveryAddress)

    val email = MutableLiveData(userDeliveryData.email)
    val phone = MutableLiveData(userDeliveryData.phone)

    /**
     * These fields are written by populateFields and resetToIdentityAddress, but saving does not
     * read them back, because the caller passes an already validated address.
     */
    val firstName = MutableLiveData<String?>()
    val lastName = MutableLiveData<String?>()
    val addressLine1 = MutableLiveData<String?>()
    val addressLine2 = MutableLiveData<String?>()
    val postalCode = MutableLiveData<String?>()
    val city = MutableLiveData<String?>()

    /**
     * Unit events are emitted with a bare setValueOrClear() and carry no payload.
     */
    val saveUserAddressDataSuccessEvent = SingleLiveEvent<Unit?>()

    val userDataErrorEvent = SingleLiveEvent<ServiceOutcome.Failure>()

    val addressErrorEvent = SingleLiveEvent<DeliveryResult.Failure>()

    val deleteAddressSuccessEvent = SingleLiveEvent<Unit?>()

    val deleteAddressErrorEvent = SingleLiveEvent<ServiceErrorResult.Failure>()

    init {
        populateFields()
    }

    private fun populateFields() {
        if (home.isIdentityAddress) {
            populateFromIdentityAddress()
        } else {
            firstName.value = home.firstName
            lastName.value = home.lastName
            addressLine1.value = home.addressLine1
            addressLine2.value = home.addressLine2
            postalCode.value = home.postalCode
            city.value = home.city
        }
        isPreferredDeliveryAddress.value = home.isPreferredDeliveryAddress
    }

    private fun populateFromIdentityAddress() {
        firstName.value = identityAddress?.firstName
        lastName.value = identityAddress?.lastName
        addressLine1.value = identityAddress?.addressLine1
        addressLine2.value = identityAddress?.addressLine2
        postalCode.value = identityAddress?.postalCode
        city.value = identityAddress?.city
    }

    /**
     * This overwrites any user edits with the identity values, and it leaves isIdentityAddress
     * unchanged.
     */
    fun resetToIdentityAddress() {
        populateFromIdentityAddress()
    }

    fun onDeleteAddress() {
        viewModelScope.launch {
            loading.value = true

            // An address whose id is null throws here inside the coroutine, before loading is
            // cleared.
            when (val result = repository.deleteAddress(home.id!!)) {
                is ServiceErrorResult.Empty -> deleteAddressSuccessEvent.setValueOrClear()
                is ServiceErrorResult.Failure -> deleteAddressErrorEvent.setValueOrClear(result)
                else -> {}
            }

            // This runs after the when in every case, including results that match neither Empty
            // nor Failure.
            loading.value = false
        }
    }

    fun onSaveValidatedUserAddressData(
        validatedAddress: Address.Home,
        validatedEmail: String,
        validatedPhoneNumber: Alias
    ) {
        viewModelScope.launch {
            loading.value = true

            // The flag is read once before saving, so the branch taken in onSuccess uses the value
            // as it stood when the save began.
            val useIdentityAddress = isIdentityAddress.value!!

            saveUserData(
                useIdentityAddress,
                validatedPhoneNumber,
                validatedEmail,
                onSuccess = {
                    // The identity address is not stored as a separate address
                    if (useIdentityAddress) {
                        saveUserAddressDataSuccessEvent.setValueOrClear()
                    } else {
                        // saveAddress suspends in the same coroutine, so loading stays true until
                        // the address save has finished as well.
                        saveAddress(validatedAddress)
                    }
                },
                onFailure = { userDataErrorEvent.setValueOrClear(it) }
            )

            loading.value = false
        }
    }

    private suspend fun saveAddress(address: Address.Home) {
        when (val result = repository.saveAddress(address)) {
            is DeliveryResult.Empty -> saveUserAddressDataSuccessEvent.setValueOrClear()
            is DeliveryResult.Failure -> addressErrorEvent.setValueOrClear(result)
            else -> {}
        }
    }

    /**
     * onSuccess is suspend so that saveAddress can run inside it, while onFailure only emits an
     * event.
     */
    private suspend fun saveUserData(
        preferred: Boolean,
        phone: Alias,
        email: String,
        onSuccess: suspend () -> Unit,
        onFailure: (ServiceOutcome.Failure) -> Unit
    ) {
        // If the preferred flag is true and home.id is 7, then 7 is sent. If the flag is false or
        // null, null is sent instead.
        val preferredAddressId = if (isPreferredDeliveryAddress.value == true) home.id else null
        when (val result = repository.saveUserData(preferred, phone, email, preferredAddressId)) {
            is ServiceOutcome.Idle -> onSuccess()
            is ServiceOutcome.Failure -> onFailure(result)
            else -> {}
        }
    }
}

package dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address

import androidx.lifecycle.MediatorLiveData
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.AddressData

class AddressApprovalAddressViewModel(
    private val maxLength: Int
): BaseViewModel() {

    val submitSuccessEvent: SingleLiveEvent<Unit?> = SingleLiveEvent()

    val submitFailureEvent: SingleLiveEvent<Unit?> = SingleLiveEvent()

    val addressLine1: NonNullLiveData<String> = NonNullLiveData("")

    val addressLine2: NonNullLiveData<String> = NonNullLiveData("")

    val postalCode: NonNullLiveData<String> = NonNullLiveData("")

    val city: NonNullLiveData<String> = NonNullLiveData("")

    val submitEnabled: MediatorLiveData<Boolean> = MediatorLiveData()

    init {
        // addressLine2 is not a source, so it stays optional and editing it does not recompute
        // submitEnabled.
        submitEnabled.addSource(addressLine1, onFieldChanged())
        submitEnabled.addSource(postalCode, onFieldChanged())
        submitEnabled.addSource(city, onFieldChanged())
    }

    private fun onFieldChanged(): (String?) -> Unit = {
        updateSubmitEnabled()
    }

    private fun hasValidPostalCodeLength(postalCode: String): Boolean {
        // Trims first, so with maxLength 4 the value "2100 " passes while "210" fails.
        return postalCode.trim().length == maxLength
    }

    private fun updateSubmitEnabled() {
        submitEnabled.value = !addressLine1.value.isBlank() && !postalCode.value.isBlank() && !city.value.isBlank()
    }

    fun setAddress(addressData: AddressData) {
        addressLine1.value = addressData.addressLine1
        addressLine2.value = addressData.addressLine2
        postalCode.value = addressData.postalCode
        city.value = addressData.city
    }

    fun onSubmitClicked() {
        // A null value, before any field has been seen, counts as disabled, so no submit happens.
        if (submitEnabled.value == true) {
            validateAndSubmit()
        }
    }

    fun validateAndSubmit() {

        // Uses the success event when the trimmed postal code length equals maxLength, and the
        // failure event otherwise.
        if (hasValidPostalCodeLength(postalCode.value)) {
            submitSuccessEvent.clear()
        } else {
            submitFailureEvent.clear()
        }
    }
}

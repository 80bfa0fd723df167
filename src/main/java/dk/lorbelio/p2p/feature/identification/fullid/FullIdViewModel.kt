/*
 * Holds the flow's inputs and the address-approval form state that the flow's screens share. It
 * also turns flow results into finish requests that FullIdActivity observes.
 */
package dk.lorbelio.p2p.feature.identification.fullid

import androidx.lifecycle.MutableLiveData
import app.service.di.ClientAuthService
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.AddressApprovalData
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.AddressData

class FullIdViewModel(
    private val clientAuthService: ClientAuthService,
    fullIdProcessId: String,
    fullIdOrigin: FullIdOrigin,
    fullIdFlowData: FullIdFlowData
) : BaseViewModel() {

    // region members

    val processIdLiveData = NonNullLiveData(fullIdProcessId)
    val originLiveData = NonNullLiveData(fullIdOrigin)
    /**
     * isAddressAbroad is read here when choosing the start destination.
     */
    val flowDataLiveData = NonNullLiveData(fullIdFlowData)
    val addressApprovalLiveData = MutableLiveData<AddressApprovalData>()

    /**
     * Flow result handling. `true` finishes with RESULT_OK, `false` with the cancel result code
     */
    val finishRequestLiveData = SingleLiveEvent<Boolean>()

    // endregion

    // region event handling

    fun handleFlowResult(fullIdFlowResult: FullIdFlowResult) {
        // only a Cancelled result for a flow started from Limits finishes with RESULT_OK
        val isFinishing = originLiveData.value == FullIdOrigin.Limits && fullIdFlowResult is FullIdFlowResult.Cancelled
        // Example: origin Login with Cancelled gives false, which finishes with
        // ACTIVITY_RESULT_OK_WITH_REFUND. Origin Limits with Cancelled gives true, which finishes
        // with RESULT_OK.
        finishRequestLiveData.value = isFinishing
    }

    fun subscribeClientAuth() {
        // The subscription is added to the view model's disposables. It is called on every
        // destination change, so each change starts another forced refresh.
        disposables.add(clientAuthService.refreshAccessToken(force = true).subscribe())
    }

    fun updateAddress(addressLine1: String, addressLine2: String, postalCode: String, city: String) {
        val address = AddressData(
            addressLine1 = addressLine1.trim(),
            addressLine2 = addressLine2.trim(),
            postalCode = postalCode.trim(),
            city = city.trim()
        )

        // If no approval data exists yet, the result stays null and the address is dropped, so
        // updateName must run first. Example: " 2100 " is stored as "2100".
        addressApprovalLiveData.value = addressApprovalLiveData.value?.copy(addressData = address)
    }

    fun updateName(newName: String) {
        // Existing data keeps its address and gets the trimmed name. With no data, a new entry is
        // created with a null address.
        addressApprovalLiveData.value = (addressApprovalLiveData.value?.copy(fullName = newName.trim())
            ?: AddressApprovalData(fullName = newName.trim(), addressData = null))
    }

    // endregion
}

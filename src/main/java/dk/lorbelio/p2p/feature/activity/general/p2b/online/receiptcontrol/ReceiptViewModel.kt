/*
 * Holds receipt state for the online payment screens on top of BaseReceiptViewModel. It adds a
 * primary and a secondary address plus two derived flags as LiveData, and formats addresses and
 * amounts for display. setAddresses stores both addresses before it computes the flags, because
 * both flag functions read the stored LiveData values rather than their arguments.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online.receiptcontrol

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import dk.lorbelio.p2p.feature.activity.general.p2b.online.model.OnlineReceiptModel
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.model.Address
import dk.lorbelio.p2p.ui.online.AddressFormatter
import dk.lorbelio.p2p.utils.DateAmountFormatter

class ReceiptViewModel(override val resources: Resources, rejection: Boolean) : BaseReceiptViewModel<OnlineReceiptModel>(resources, rejection) {
    private val adapter =
        AddressFormatter(resources)
val primaryAddressData = MutableLiveData<Address?>()
val secondaryAddressData = MutableLiveData<Address?>()
val addressesChangedData = MutableLiveData<Boolean>()
val hasValidAddressData = MutableLiveData<Boolean>()
    val summaryTextData = MutableLiveData<String>()

    fun setAddresses(primary: Address?, secondary: Address?) {
        primaryAddressData.value = primary
        secondaryAddressData.value = secondary
        addressesChangedData.value = addressesChanged()
        hasValidAddressData.value = hasValidAddress()
    }

    /**
     * This is true only when a primary address exists and its addressId is non-empty.
     */
    private fun hasValidAddress(): Boolean =
        primaryAddressData.value != null &&
                !primaryAddressData.value?.addressId.isNullOrEmpty()

    /**
     * Returns true when either address is missing or the primary id is null or empty. Otherwise it
     * returns true only for a non-empty secondary id that differs from the primary. For example,
     * "A1"/"A1" gives false, "A1"/"B2" gives true and "A1"/"" gives false.
     */
    private fun addressesChanged(): Boolean {
        return if (primaryAddressData.value == null || secondaryAddressData.value == null) {
            true
        } else {
            val primaryId = primaryAddressData.value?.addressId
            val secondaryId = secondaryAddressData.value?.addressId

            (primaryId.isNullOrEmpty()
                    || ((secondaryId.isNullOrEmpty()
                    || primaryId != secondaryId)
                    && secondaryId!!.isNotEmpty()))
        }
    }

    /**
     * A null address yields an empty string instead of calling the formatter.
     */
    fun formatAddress(address: Address?): String {
        return if (address != null) adapter.formatAddress(address) else ""
    }

    /**
     * Returns an empty string when the model or its amount is null. Otherwise the absolute amount
     * is formatted and then combined with the currency through RegionConfig.
     */
    fun formatAmount(model: OnlineReceiptModel?): String {
        return if (model?.amount == null) ""
        else RegionConfig.getInstance().formatAmountWithResources(
            DateAmountFormatter.formatAmount(model.amount!!.abs()),
                model.currency,
                resources
        )
    }
}

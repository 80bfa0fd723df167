/*
 * Holds the address form's state as LiveData seeded from an EnterAddressData, and loads the
 * country list once from MissingAddressService when the view model is created. A successful load
 * fills a private cache that reaches countriesLive only when publishCachedCountries is called. A
 * failure or a thrown exception goes to errorLive. submitEnabledLive recomputes whenever a form
 * field changes. emitAddressData publishes a trimmed snapshot of the form, and submit does the
 * same and then fires dismissEvent.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.base.address

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.missingaddress.service.MissingAddressError
import dk.lorbelio.p2p.feature.missingaddress.service.MissingAddressService
import dk.lorbelio.p2p.feature.missingaddress.service.model.Country
import dk.lorbelio.p2p.service.model.ServiceResult
import kotlinx.coroutines.launch
import timber.log.Timber

open class BaseEnterAddressViewModel(
    headerText: String,
    addressData: EnterAddressData,
    private val missingAddressService: MissingAddressService,
    private val preselectCountry: Boolean,

    private val editable: Boolean,

) : BaseViewModel() {
    val headerTextLive: NonNullLiveData<String> = NonNullLiveData(headerText)
    val addressDataLive: SingleLiveEvent<EnterAddressData> = SingleLiveEvent()
    val dismissEvent: SingleLiveEvent<Unit?> = SingleLiveEvent()

    val countriesLive: SingleLiveEvent<List<Country>> = SingleLiveEvent()
    /**
     * Private cache that holds no value until a successful fetch, so publishing before then sends
     * whatever it holds at that moment.
     */
    private val countriesCache: MutableLiveData<List<Country>> = MutableLiveData()
    val errorLive: SingleLiveEvent<MissingAddressError> = SingleLiveEvent()

    val addressLineLive: NonNullLiveData<String> = NonNullLiveData(addressData.addressLine)
    val postalCodeLive: NonNullLiveData<String> = NonNullLiveData(addressData.postalCode)
    val cityLive: NonNullLiveData<String> = NonNullLiveData(addressData.city)
    val selectedCountryLive: MutableLiveData<Country?> = MutableLiveData(addressData.country)

    /**
     * Starts as true and turns false once the fetch ends by success, failure or exception.
     */
    val loadingLive: NonNullLiveData<Boolean> = NonNullLiveData(true)

    /**
     * A MediatorLiveData only follows its sources while it has an active observer, so this value
     * is computed once the UI observes it.
     */
    val submitEnabledLive: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(addressLineLive) { updateSubmitEnabled() }
        addSource(postalCodeLive) { updateSubmitEnabled() }
        addSource(cityLive) { updateSubmitEnabled() }
        addSource(selectedCountryLive) { updateSubmitEnabled() }
    }

    init {
        // Each new instance starts exactly one country request.
        fetchCountries()
    }

    fun isEditable(): Boolean {
        return editable
    }

    private fun fetchCountries() {
        viewModelScope.launch {
            try {
                val result = missingAddressService.getCountries()
                when(result) {
                    is ServiceResult.Success -> {
                        countriesCache.value = result.data.countries
                        // A country passed in through addressData takes priority. For example,
                        // preselectCountry true and a null country select defaultCountry, while a
                        // prefilled country is kept.
                        if (preselectCountry && selectedCountryLive.value == null) {
                            selectCountry(result.data.defaultCountry)
                        }
                    }
                    is ServiceResult.Failure -> {
                        errorLive.value = result.error
                    }
                }
                // Loading ends on success or on a service failure. A thrown exception ends it in
                // the catch block below.
                loadingLive.value = false
            } catch (e: Exception) {
                Timber.e(e, "Failed to fetch country list.")
                errorLive.value = MissingAddressError.GenericError(e)
                loadingLive.value = false
            }
        }
    }

    private fun updateSubmitEnabled() {
        // Each of the three text fields must be non-blank, so "   " counts as empty, and a country
        // must be chosen.
        submitEnabledLive.value = addressLineLive.value.isNotBlank()
                && postalCodeLive.value.isNotBlank()
                && cityLive.value.isNotBlank()
                && selectedCountryLive.value != null
    }

    fun submit() {
        // Data is emitted before the dismiss event so observers get the address before the screen
        // closes.
        emitAddressData()
        dismissEvent.setValueOrClear()
    }

    fun publishCachedCountries() {
        countriesLive.value = countriesCache.value
    }

    fun emitAddressData() {
        // Text fields are trimmed, so " Main St " becomes "Main St". The country is passed through
        // as is and may be null.
        addressDataLive.value = EnterAddressData(
            addressLineLive.value.trim(), postalCodeLive.value.trim(), cityLive.value.trim(),
            selectedCountryLive.value
        )
    }

    fun selectCountry(country: Country?) {
        // Passing null clears the selection, which also turns submitEnabledLive false.
        selectedCountryLive.value = country
    }
}

/*
 * A view model for a settings screen that loads the user's personal data together with whether the
 * name may be changed, exposes the results as LiveData, and submits an edited alias. On creation
 * it marks loading, seeds the alias from stored preferences and starts the combined load. When
 * both requests finish, the zipped result fills the name, masked SSN and address lines, plus
 * string resource ids for the info texts. submitName checks the trimmed alias against the stored
 * one and validates it before calling the legacy customer service. A successful change updates
 * preferences and fires a one-shot event; every failure becomes an error event.
 */
package dk.lorbelio.p2p.feature.settings.nameandaddress

import androidx.lifecycle.MutableLiveData
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.helper.StringUtils
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.userretail.CanChangeNameResponse
import dk.lorbelio.p2p.service.model.userretail.PersonalDataResponse
import dk.lorbelio.p2p.service.userretail.UserRetailService
import dk.lorbelio.p2p.utils.AppPreferences
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class NameAndAddressViewModel(
    private val userRetailService: UserRetailService,
    private val userLegacyService: CustomerService
) :
    BaseViewModel() {
    private val loading = MutableLiveData<Boolean>()
    /**
     * Single-shot channel, so an error is delivered as one event rather than kept as lasting
     * screen state.
     */
    private val error = SingleLiveEvent<Error>()
    private val name = MutableLiveData<String>()
    private val maskedSsn = MutableLiveData<String>()
    private val addressLine1 = MutableLiveData<String>()
    private val addressLine2 = MutableLiveData<String>()
    private val addressLine3 = MutableLiveData<String>()
    /**
     * Holds a string resource id, not text, and the view resolves it; the same applies to
     * aliasInfo.
     */
    private val nameAndAddressCardInfo = MutableLiveData<Int>()
    private val alias = MutableLiveData<String>()
    private val aliasInfo = MutableLiveData<Int>()
    private val canChangeName = MutableLiveData<Boolean>()
    private val nameChanged = SingleLiveEvent<Unit?>()

    init {
        loading.value = true
        // The alias starts as the stored user name, and submitName compares against this same
        // preference value to detect an unchanged name.
        alias.value = AppPreferences.getInstance().userName
        // Starts true so submitName is not blocked while loading; the value from loadData replaces
        // it once both responses arrive.
        canChangeName.value = true
        loadData()
    }

    fun getAddressLine1(): MutableLiveData<String> {
        return addressLine1
    }

    fun getAddressLine2(): MutableLiveData<String> {
        return addressLine2
    }

    fun getAddressLine3(): MutableLiveData<String> {
        return addressLine3
    }

    fun getAlias(): MutableLiveData<String> {
        return alias
    }

    fun getAliasInfo(): MutableLiveData<Int> {
        return aliasInfo
    }

    fun getCanChangeName(): MutableLiveData<Boolean> {
        return canChangeName
    }

    fun getError(): SingleLiveEvent<Error> {
        return error
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    fun getMaskedSsn(): MutableLiveData<String> {
        return maskedSsn
    }

    fun getNameAndAddressCardInfo(): MutableLiveData<Int> {
        return nameAndAddressCardInfo
    }

    fun getNameChanged(): SingleLiveEvent<Unit?> {
        return nameChanged
    }

    fun getName(): MutableLiveData<String> {
        return name
    }

    /**
     * Both callbacks clear loading. Only success writes the new alias to preferences, so later
     * submits that repeat it skip the network.
     */
    private fun changeName(alias: String) {


        loading.value = true
        getDisposables().add(
            userLegacyService.observeChangeName(alias)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { }
                .subscribeBy(
                    onError = {
                        loading.value = false
                        error.setValue(Error.GenericError(it))
                        Timber.d(it)
                    },
                    onNext = {
                        loading.value = false
                        AppPreferences.getInstance().userName = alias
                        nameChanged.setValueOrClear()
                    }
                )
        )
    }

    private fun loadData() {


        // zip emits only after both requests succeed. A failed can-change-name call is turned into
        // success(true), but a failed personal-data call fails the whole zip and reaches onError.
        // For example, if the first call errors and the second succeeds, the data is shown and the
        // name stays editable.
        getDisposables().add(
            Observable.zip(
                userRetailService.getCanChangeName()
                    // Assume the name can be changed when this call fails
                    .onErrorReturn { ServiceResult2.success(CanChangeNameResponse(true)) },
                userRetailService.getPersonalData(),
                BiFunction { canChangeNameResponse: ServiceResult2<CanChangeNameResponse>, personalDataResponse: ServiceResult2<PersonalDataResponse> ->
                    CombinedResponse(
                        canChangeNameResponse.data,
                        personalDataResponse.data
                    )
                }
            ).observeOn(AndroidSchedulers.mainThread())
                .doFinally { }
                .subscribeBy(
                    onError = {
                        loading.value = false
                        error.setValue(Error.GenericError(it))
                        Timber.d(it)
                    },
                    onNext = {
                        loading.value = false
                        name.value = it.personalDataResponse.name
                        maskedSsn.value = it.personalDataResponse.maskedSsn
                        addressLine1.value = it.personalDataResponse.address?.line1
                        addressLine2.value = it.personalDataResponse.address?.line2
                        addressLine3.value = it.personalDataResponse.address?.line3

                        if (it.personalDataResponse.infoFromRegistry == true) {
                            // infoFromRegistry is nullable; both null and false select the
                            // not-from-registry text.
                            nameAndAddressCardInfo.value =
                                R.string.settings_name_and_address_card_info_from_registry
                        } else {
                            nameAndAddressCardInfo.value =
                                R.string.settings_name_and_address_card_info_not_from_registry
                        }

                        canChangeName.value = it.canChangeNameResponse.canChangeName!!
                        if (canChangeName.value == true) {
                            // aliasInfo follows the loaded flag, so an editable name shows the
                            // normal hint and a blocked one shows the blocked hint.
                            aliasInfo.value = R.string.settings_name_and_address_name_info
                        } else {
                            aliasInfo.value =
                                R.string.settings_name_and_address_name_info_blocked
                        }
                    }
                )
        )
    }

    /**
     * Does nothing while canChangeName is false. Otherwise it trims the alias; for example, " Anna
     * " with a stored "Anna" equals the stored name, so it fires nameChanged with no server call.
     */
    fun submitName() {
        if (canChangeName.value == true) {

            val name = this.alias.value?.trim()

            if (AppPreferences.getInstance().userName == name) {
                this.nameChanged.setValueOrClear()
                return
            }

            // Only a name that passes StringUtils.isValidName is sent; otherwise the invalid-name
            // message resource is posted as an error event.
            if (!StringUtils.isValidName(name)) {
                this.error.setValue(
                    Error.MessageEvent(R.string.settings_user_name_invalid)
                )
            } else {
                this.changeName(name!!)
            }
        }
    }

    /**
     * MessageEvent carries a string resource for a known message, and GenericError wraps the
     * throwable from a failed service call.
     */
    sealed class Error {
        class MessageEvent(val resId: Int) : Error()
        class GenericError(val throwable: Throwable) : Error()
    }

    /**
     * Pairs the payloads of both zipped results so onNext can read them together.
     */
    private data class CombinedResponse(
        val canChangeNameResponse: CanChangeNameResponse,
        val personalDataResponse: PersonalDataResponse
    )
}

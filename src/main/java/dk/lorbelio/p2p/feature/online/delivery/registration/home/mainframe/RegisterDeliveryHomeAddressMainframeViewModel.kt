/*
 * Backs a home-address registration form: on creation it loads the identity address from the
 * mainframe data source into validatedAddress, and it exposes the editable address and email
 * fields as LiveData for the view to bind. Free-text address lines are split into street, house
 * number, floor and door. The street, zip and city inputs each start a delayed autocomplete query,
 * and the results are posted as one-shot events on the main thread. onCreateHomeAddress submits an
 * address and email together with identityFlag, then reports either creation or an email
 * validation failure. Each repository coroutine sets loading to true for the length of its call.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.home.mainframe

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.online.delivery.repository.AddressSuggestionRepository
import dk.lorbelio.p2p.feature.online.delivery.repository.EmailValidationResult
import dk.lorbelio.p2p.feature.online.delivery.repository.mainframe.MainframeAddress
import dk.lorbelio.p2p.feature.online.delivery.repository.mainframe.IdentityAddressResult
import dk.lorbelio.p2p.feature.online.delivery.repository.mainframe.MainframeDeliveryDataSource
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit

class RegisterDeliveryHomeAddressMainframeViewModel(
    handle: SavedStateHandle,
    private val repository: MainframeDeliveryDataSource,
    private val autoCompleteRepository: AddressSuggestionRepository
) : BaseViewModel() {

    companion object

    /**
     * Handles to the latest autocomplete request for each field. Each change handler disposes the
     * previous request, so only results for the newest input are posted.
     */
    private var streetNameSubscription: Disposable? = null
    private var citySubscription: Disposable? = null
    private var zipCodeSubscription: Disposable? = null

    /**
     * Removes dots and surrounding whitespace, e.g. " Main St. " becomes "Main St".
     */
    private fun String.cleanStreetName() = replace(".", "").trim()

    /**
     * Also removes hyphens, e.g. "12-A." becomes "12A".
     */
    private fun String.cleanHouseNumber() = replace(".", "").replace("-", "").trim()

    /**
     * Read from saved state under the key "email". When that key is absent this is null, so
     * emailField and confirmEmail also start as null.
     */
    private val email: String? = handle.get<String>("email")

    val loading = MutableLiveData(false)
    val identityFlag = MutableLiveData(false)
    val manualEntry = MutableLiveData(false)
    val validatedAddress = MutableLiveData<MainframeAddress>()
    val postalCode = MutableLiveData("")
    val city = MutableLiveData("")
    val emailField = MutableLiveData(email)
    val confirmEmail = MutableLiveData(email)
    val streetName = MutableLiveData("")
    val houseNumber = MutableLiveData("")
    val floor = MutableLiveData("")
    val door = MutableLiveData("")
    val addressLine2 = MutableLiveData("")
    val coName = MutableLiveData("")
    val saveSuccess = SingleLiveEvent<Unit?>()
    val homeAddressCreated = SingleLiveEvent<Unit?>()
    val errorEvent = SingleLiveEvent<Throwable>()
    val validationError = SingleLiveEvent<EmailValidationResult.Failure>()
    /**
     * Set by parseAddressLine to the most specific address component it managed to fill.
     */
    val missingField = SingleLiveEvent<HomeAddressField>()
    val streetNameSuggestions = SingleLiveEvent<List<String>>()
    val zipCodeSuggestions = SingleLiveEvent<List<String>>()
    val citySuggestions = SingleLiveEvent<List<String>>()

    // Runs after all live data fields are initialized
    init {
        fetchIdentityAddress()
    }

    /**
     * Runs on viewModelScope, so it is tied to this view model's lifetime. A Success only stores
     * the address and does not copy it into the editable fields; refillFromValidatedAddress does
     * that. Results other than Success and GenericFailure fall through with no event.
     */
    private fun fetchIdentityAddress() {
        viewModelScope.launch {
            loading.value = true
            val result = repository.getIdentityAddress()

            when {
                result is IdentityAddressResult.Success -> {
                    validatedAddress.value = result.address
                    saveSuccess.clear()
                }
                result is IdentityAddressResult.Failure.GenericFailure -> {
                    errorEvent.setValueOrClear(result.error)
                }
            }

            loading.value = false
        }
    }

    /**
     * When the split yields more than one part, the first part, cleaned as a street name, becomes
     * the floor. The remaining parts are joined with the default ", " separator and cleaned as a
     * house number to form the door. A single part goes entirely to either floor or door.
     */
    private fun splitFloorAndDoor(
        addressLine: String
    ): Pair<String, String> {
        val parts = addressLine.split(*charArrayOf())

        if (parts.size > 1) {
            return Pair(
                parts[0].cleanStreetName(),
                parts.subList(1, parts.size).joinToString().cleanHouseNumber()
            )
        }

        val regex = "".toRegex()

        return when {
            // A value containing a hyphen is always treated as a door, with the hyphen stripped,
            // e.g. "1-2" gives door "12" and an empty floor.
            addressLine.lowercase(Locale.getDefault()).matches(regex) || addressLine.contains("-") ->
                Pair("", addressLine.cleanHouseNumber())
            else -> Pair(addressLine.cleanStreetName(), "")
        }
    }

    /**
     * Blank input gives two empty strings. If the last part begins with a digit, it becomes the
     * house number and the earlier parts, joined and trimmed, form the street. Otherwise the whole
     * input is kept as the street with no number.
     */
    private fun splitStreetAndNumber(
        street: String
    ): Pair<String, String> {
        val streetParts = when {
            street.isNotBlank() -> street.split(*charArrayOf())
            else -> null
        }

        if (streetParts == null) {
            return Pair("", "")
        }

        val lastPart = streetParts.last()

        return when {
            lastPart.first().isDigit() -> {
                Pair(streetParts.subList(0, streetParts.size - 1).joinToString().trim(), lastPart)
            }
            else -> Pair(street, "")
        }
    }

    /**
     * Overwrites every editable address field, including anything the user has typed, with the
     * values from the given address.
     */
    private fun fillAddressFields(
        validatedAddress: MainframeAddress
    ) {
        postalCode.value = validatedAddress.zipCode
        city.value = validatedAddress.city
        streetName.value = validatedAddress.streetName
        houseNumber.value = validatedAddress.houseNumber
        floor.value = validatedAddress.floor
        door.value = validatedAddress.door
        addressLine2.value = validatedAddress.addressLine2
        coName.value = validatedAddress.coName
    }

    /**
     * Text before the first comma holds the street and number, and text after it holds the floor
     * and door. Anything after a second comma is dropped. Empty input returns early and leaves
     * every field unchanged.
     */
    private fun parseAddressLine(
        addressLine: String
    ) {
        if (addressLine.isEmpty()) {
            return
        }

        val parts = addressLine.trim().split(',')
        // split always returns at least one element, so parts[0] is safe. A missing second part
        // becomes an empty floor/door string.
        val (streetAndNumber, floorAndDoor) = parts[0] to parts.getOrNull(1)?.trim().orEmpty()
        val (street, houseNumber) = splitStreetAndNumber(streetAndNumber)
        val (floor, door) = splitFloorAndDoor(floorAndDoor)

        streetName.value = street
        this.houseNumber.value = houseNumber
        this.floor.value = floor
        this.door.value = door

        // Checked from the most specific component down: a filled door wins over floor, floor over
        // house number, and so on. If nothing was filled the result is NONE.
        missingField.value = when {
            door.isNotBlank() -> HomeAddressField.DOOR
            floor.isNotBlank() -> HomeAddressField.FLOOR
            houseNumber.isNotBlank() -> HomeAddressField.HOUSE_NUMBER
            street.isNotBlank() -> HomeAddressField.STREET
            else -> HomeAddressField.NONE
        }
    }

    fun onAddressLineChanged(addressLine: String) {
        parseAddressLine(addressLine)
    }

    /**
     * The 200 ms timer means a quick run of keystrokes only queries for the last one, because each
     * call disposes the pending timer before starting a new one. The pattern test chooses between
     * the number-aware lookup and the plain lookup. Errors are only logged and end that
     * subscription; the next change starts a fresh one.
     */
    fun onStreetNameChanged(streetNameBase: String) {
        if (streetNameSubscription?.isDisposed == false) {
            streetNameSubscription?.dispose()
        }
        val validStreetName = "".toRegex().matches(streetNameBase)
        val disposable = Observable.timer(200L, TimeUnit.MILLISECONDS)
            .switchMap {
                if (validStreetName) {
                    autoCompleteRepository.findStreetNamesWithNumber(streetNameBase)
                } else {
                    autoCompleteRepository.findStreetNames(streetNameBase)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = {
                    Timber.d(it)
                },
                onNext = {
                    streetNameSuggestions.value = it
                }
            )
        // Registered in the inherited disposables container and also kept in the field so the next
        // change can cancel it.
        disposables.add(disposable)
        streetNameSubscription = disposable
    }

    /**
     * Follows the same delay-and-replace flow as onStreetNameChanged, using findZipCodes.
     */
    fun onZipCodeChanged(zipCodeBase: String) {
        if (zipCodeSubscription?.isDisposed == false) {
            zipCodeSubscription?.dispose()
        }
        zipCodeSubscription = Observable.timer(200L, TimeUnit.MILLISECONDS)
            .switchMap {
                autoCompleteRepository.findZipCodes(zipCodeBase)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = {
                    Timber.d(it)
                },
                onNext = {
                    zipCodeSuggestions.value = it
                }
            )
            .also { disposables.add(it) }
    }

    /**
     * Follows the same delay-and-replace flow as onStreetNameChanged, using findCityNames.
     */
    fun onCityChanged(cityBase: String) {
        if (citySubscription?.isDisposed == false) {
            citySubscription?.dispose()
        }
        citySubscription = Observable.timer(200L, TimeUnit.MILLISECONDS)
            .switchMap {
                autoCompleteRepository.findCityNames(cityBase)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribeBy(
                onError = {
                    Timber.d(it)
                },
                onNext = {
                    citySuggestions.value = it
                }
            )
            .also { disposables.add(it) }
    }

    fun onCreateHomeAddress(validatedAddress: MainframeAddress, email: String) {
        viewModelScope.launch {
            loading.value = true

            // Sends the current identityFlag value, which starts as false, so the !! holds unless
            // the flag is set to null. An Empty result is reported through homeAddressCreated and
            // a Failure through validationError.
            when (val isValidEmail = repository.createHomeAddress(validatedAddress, email, identityFlag.value!!)) {
                is EmailValidationResult.Empty -> {
                    homeAddressCreated.clear()
                }
                is EmailValidationResult.Failure -> {
                    validationError.setValueOrClear(isValidEmail)
                }
            }

            loading.value = false
        }
    }

    /**
     * Does nothing until fetchIdentityAddress has stored an address.
     */
    fun refillFromValidatedAddress() {
        validatedAddress.value?.let {
            fillAddressFields(it)
        }
    }

    /**
     * Nothing in this class ever sets manualEntry back to false.
     */
    fun enableManualEntry() {
        manualEntry.value = true
    }
}

package dk.lorbelio.p2p.feature.contactpicker

import alias.AliasTypeResolver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.loader.app.LoaderManager
import app.action.ContactItemType
import app.action.ContactPickerAction
import app.action.SearchSource
import app.features.FeatureFlags
import app.mvi.TrackingManager
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.contactpicker.ContactListItem.ContactItem
import dk.lorbelio.p2p.feature.contactpicker.model.ContactPickerConfiguration
import dk.lorbelio.p2p.feature.contactpicker.model.isRequestConfiguration
import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui.NearbyShopItem
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.repository.contact.ContactRepository
import dk.lorbelio.p2p.feature.repository.contact.model.SuggestedContact
import dk.lorbelio.p2p.feature.repository.contact.model.SuggestedContacts
import dk.lorbelio.p2p.feature.search.model.SearchResultsItem
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.service.alias.AliasResolver
import dk.lorbelio.p2p.service.alias.ContactLookupResult
import dk.lorbelio.p2p.ui.request.Recipient
import java.math.BigDecimal
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The picker's state: the chosen recipients, the suggestion grid, the phone book searched as the
 * user types, and the number typed into the search field. A number is checked against the
 * configuration (allowed alias types, own number, duplicates) and then looked up before it
 * becomes a recipient.
 */
class ContactPickerViewModel2(
    private val configuration: ContactPickerConfiguration,
    initialRecipients: List<Recipient>,
    private val contactRepository: ContactRepository,
    private val contactsLoader: ContactsLoader,
    private val loaderManager: LoaderManager,
    private val contactResolver: AliasResolver,
    private val features: FeatureFlags,
    private val tracker: TrackingManager
) : BaseViewModel() {

    /** The phone book: Idle without the contacts permission, then Loading and Loaded. */
    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        data class Loaded(val contacts: List<Contact.GenericContact>) : ViewState()
    }

    sealed class Error {
        open val throwable: Throwable? = null

        data class FailedToLoadContacts(override val throwable: Throwable) : Error()
        object InvalidNumber : Error()
        object OwnNumber : Error()
        object InvalidContact : Error()
        object AlreadySelected : Error()
        object OnlySelfIsSelected : Error()
        data class Unknown(override val throwable: Throwable?) : Error()
    }

    val viewState = MutableLiveData<ViewState>(ViewState.Idle)
    val suggestedContacts = MutableLiveData<List<SuggestedContact>>()
    val recipients = MutableLiveData<List<Recipient>>(initialRecipients)
    val pickerText = MutableLiveData("")
    val filteredText: LiveData<String> = MutableLiveData("")
    val emptyState = MutableLiveData(false)
    val suggestionsVisible = MutableLiveData(true)
    val errors = SingleLiveEvent<Error>()
    val confirmAction = SingleLiveEvent<Unit>()

    init {
        loadSuggestedContacts()
    }

    /** Reads the phone book; the fragment calls this once the contacts permission is granted. */
    fun loadContacts() {
        viewState.value = ViewState.Loading
        disposables.add(
            contactsLoader.loadContacts(loaderManager).subscribe(
                { viewState.value = ViewState.Loaded(it) },
                {
                    Timber.d(it)
                    viewState.value = ViewState.Loaded(emptyList())
                }
            )
        )
    }

    fun resetViewState() {
        viewState.value = ViewState.Idle
    }

    fun loadSuggestedContacts() {
        viewModelScope.launch {
            when (val result = contactRepository.suggestContacts(
                configuration.supportedSuggestionProducts,
                contactRepository.isSyncEnabled
            )) {
                is SuggestedContacts.Success -> {
                    suggestionsVisible.value = result.suggestedContacts.isNotEmpty()
                    suggestedContacts.value = result.suggestedContacts
                }
                is SuggestedContacts.Error -> errors.value = Error.FailedToLoadContacts(result.throwable)
                null -> Unit
            }
        }
    }

    fun updateEmptyState(isEmpty: Boolean) {
        emptyState.value = isEmpty
    }

    fun onPickerTextChanged(text: String) {
        pickerText.value = text
        (filteredText as MutableLiveData).value = text.trim()
    }

    /**
     * Done with text adds the typed number. Done without text confirms the selection, unless the
     * only recipient of a request is the user.
     */
    fun onPickerTextConfirmed(text: String) {
        if (text.isNotBlank()) {
            addTypedNumber(text.trim())
            return
        }
        val selected = recipients.value.orEmpty()
        when {
            selected.isEmpty() -> Unit
            selected.all { it.isSelf() } -> errors.value = Error.OnlySelfIsSelected
            else -> confirmAction.value = Unit
        }
    }

    fun onSuggestionSelected(item: ContactItem) {
        val (contact, type) = when (item) {
            is ContactItem.SelfContactItem,
            is ContactItem.P2pContactItem ->
                Contact.P2pContact(item.profileId, item.name, item.alias) to ContactItemType.P2pContactItem
            is ContactItem.MyShopContactItem ->
                Contact.MyShopContact(item.profileId, item.name, item.alias) to ContactItemType.MyShopContactItem
            is ContactItem.BoxContactItem ->
                Contact.BoxContact(item.profileId, item.name, item.alias) to ContactItemType.BoxContactItem
        }
        addContact(contact, ContactPickerAction.SelectSuggestion(type, item.alias.cleaned.length))
    }

    fun onNearbyShopSelected(item: NearbyShopItem.NearbyShop) {
        addContact(Contact.MyShopContact("", item.name, item.alias), selectContact(item.alias, SearchSource.ShopsNearby))
    }

    /** A search result's id is the contact's formatted number. */
    fun onResultSelected(searchResult: SearchResultsItem) {
        val contacts = (viewState.value as? ViewState.Loaded)?.contacts.orEmpty()
        contacts.firstOrNull { it.alias.formatted == searchResult.id }?.let { contact ->
            addContact(contact, selectContact(contact.alias, SearchSource.Search))
        }
    }

    fun removeChip(index: Int) {
        val selected = recipients.value.orEmpty()
        if (index in selected.indices) {
            recipients.value = selected.filterIndexed { i, _ -> i != index }
        }
    }

    private fun addTypedNumber(text: String) {
        val alias = Alias(text, AliasTypeResolver.resolve(text, features))
        if (alias.aliasType !in configuration.validAliases) {
            errors.value = Error.InvalidNumber
            return
        }
        if (!checkCanAdd(alias)) return
        viewModelScope.launch {
            when (val result = contactResolver.resolveAlias(alias)) {
                is ContactLookupResult.Success -> addContact(result.contact, selectContact(alias, SearchSource.Input))
                is ContactLookupResult.Failure.ThrowableFailure -> errors.value = Error.Unknown(result.throwable)
                is ContactLookupResult.Failure.ServiceErrorFailure.Unknown ->
                    errors.value = Error.Unknown(null)
                is ContactLookupResult.Failure -> errors.value = Error.InvalidContact
                null -> Unit
            }
        }
    }

    /** Own numbers are allowed only in a request; a number can be chosen once. */
    private fun checkCanAdd(alias: Alias): Boolean {
        val error = when {
            AliasTypeResolver.isOwnAlias(alias) && !configuration.isRequestConfiguration() -> Error.OwnNumber
            recipients.value.orEmpty().any { it.contact?.alias?.cleaned == alias.cleaned } -> Error.AlreadySelected
            else -> null
        }
        error?.let { errors.value = it }
        return error == null
    }

    private fun selectContact(alias: Alias, source: SearchSource) =
        ContactPickerAction.SelectContact(AliasTypeResolver.resolve(alias), alias.cleaned.length, source)

    private fun addContact(contact: Contact, selection: ContactPickerAction) {
        if (!checkCanAdd(contact.alias)) return
        tracker.track(selection)
        recipients.value = recipients.value.orEmpty() + Recipient(contact, BigDecimal.ZERO, null)
        pickerText.value = ""
        (filteredText as MutableLiveData).value = ""
    }
}

/*
 * Runs a recipient picker: the user types a number or taps suggested contacts, each chosen
 * recipient appears as a PhoneNumberChip in flContacts, and the final list goes back to the
 * hosting activity as an Intent extra under "RESULT_MODEL_KEY". User input is forwarded to
 * ContactPickerViewModel2, and the screen is redrawn from its LiveData. suggestedContacts fills
 * the suggestion grid; recipients drives the chips, the hint, the selected count and the automatic
 * finish; confirmAction ends with RESULT_OK; errors shows a message or a fallback list. The
 * parcelled configuration decides which controls show, the recipient cap and whether the user's
 * own entry is offered. Hidden suggestion ids live in AppPreferences, and changing them resets the
 * grid to nine Loading placeholders before reloading.
 */
package dk.lorbelio.p2p.feature.contactpicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.chip.Chip
import com.galbeto.design.component.PhoneNumberChip
import com.qachee.CacheManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.FragmentContactPickerBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.suggestionsoptionspicker.SuggestionsOption
import dk.lorbelio.p2p.feature.component.suggestionsoptionspicker.SuggestionsOptionsPicker
import dk.lorbelio.p2p.feature.contactpicker.customview.searchresults.ContactPickerSearchResultsView
import dk.lorbelio.p2p.feature.contactpicker.model.ContactPickerConfiguration
import dk.lorbelio.p2p.feature.contactpicker.model.isRequestConfiguration
import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui.NearbyShopItem
import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui.ShopsNearbyFragment
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.qr.QrReaderActivity
import dk.lorbelio.p2p.feature.repository.contact.model.SuggestedContact
import dk.lorbelio.p2p.feature.search.SearchTouchListener
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.feature.util.extensions.setOnDeleteKeyListener
import dk.lorbelio.p2p.feature.util.extensions.setOnDoneListener
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.helper.imageloader.ImageLoader as AliasImageLoader
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.service.model.FavoriteContacts
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import error.handling.createGenericErrorDetails as createErrorDetails
import app.action.ContactPickerAction
import app.action.AppAction as PermissionAction
import app.features.FeatureFlags
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_contact_picker.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.text.TextChangeWatcher
import app.mvi.TrackingManager

/**
 * Implements SearchResultsEnableListener so the search results view can ask for the contacts
 * permission, and OnShopNearbySelected so the child shops fragment can hand a picked shop to the
 * view model.
 */
class ContactPickerFragment : InjectableBindingFragment<FragmentContactPickerBinding, ContactPickerViewModel2>(),
    ContactPickerSearchResultsView.SearchResultsEnableListener, ShopsNearbyFragment.OnShopNearbySelected {

    /**
     * Read once on first access, which is onCreateView through setupNearbyShopsFragment. The !!
     * throws if the fragment was built without this argument, so instances must come from
     * newInstance.
     */
    private val configuration by lazy {
        arguments?.getParcelable<ContactPickerConfiguration>("ARG_CONTACT_PICKER_CONFIGURATION")!!
    }

    @Inject
    lateinit var features: FeatureFlags

    @Inject
    lateinit var aliasImageLoader: AliasImageLoader

    @Inject
    lateinit var permissionsHelper: PermissionHelper

    @Inject
    lateinit var imageLoader: UrlImageLoader

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * Compared against every recipients update in the observer to choose between checking the
     * first chip and finishing the picker.
     */
    @Inject
    lateinit var initialRecipients: List<Recipient>

    /**
     * Built on first use. The first callback sends a tapped suggestion to the view model, and the
     * second opens the hide-suggestion dialog for an alias.
     */
    private val adapter by lazy {
        SuggestionsAdapter(
            { item: ContactListItem.ContactItem -> viewModel.onSuggestionSelected(item) },
            { alias: String -> showSuggestionsOptions(alias) },
            aliasImageLoader,
            features
        ).apply {
            // Nine placeholders fill the three-column grid as three full rows until real items
            // arrive; updateSuggestions also caps real items at nine.
            items = List(9) { ContactListItem.Loading }
        }
    }

    /**
     * True when old matches new exactly and is already at the cap. Example with maxAliases 2 and
     * new [A,B]: old [B,A] gives true, and old [A] gives false.
     */
    private fun isMaxAliasesReached(old: List<Recipient>?, new: List<Recipient>): Boolean =
        containsAllRecipients(old, new) && old?.size == configuration.maxAliases

    /**
     * An empty containsList always gives false, and a null list gives false because contains is
     * never reached. Otherwise every item of containsList must be in list and both sizes must
     * match.
     */
    private fun containsAllRecipients(list: List<Recipient>?, containsList: List<Recipient>): Boolean = if (containsList.isEmpty()) {
        false
    } else {
        containsList.all { list?.contains(it) == true } && list?.size == containsList.size
    }

    /**
     * The mirror test: old differs from new but has already reached maxAliases. A null old never
     * passes, since a null size is never equal to an Int.
     */
    private fun wouldReachMaxAliases(old: List<Recipient>?, new: List<Recipient>): Boolean =
        !containsAllRecipients(old, new) && old?.size == configuration.maxAliases

    /**
     * All three must hold. The result only feeds the binding variable in onViewCreated;
     * wShopsNearby visibility comes from the configuration alone in updateViewVisibility.
     */
    private fun shouldShowNearbyShops(): Boolean =
        AppPreferences.getInstance().isNearbyActive && features.isLocalDeviceBound && configuration.isNearbyShopsEnabled

    override val layoutId: Int
        get() = R.layout.fragment_contact_picker

    /**
     * Every observer is bound to viewLifecycleOwner, so callbacks stop once the view is destroyed
     * and never touch the synthetic views after that.
     */
    override fun initViewModel(viewModel: ContactPickerViewModel2) {
        super.initViewModel(viewModel)
        viewModel.apply {
            suggestedContacts.observe(viewLifecycleOwner) { contacts: List<SuggestedContact> -> updateSuggestions(contacts) }
            // On each change the hint shows only when nothing is selected, the chips are synced,
            // then the cap is checked and the suggestion grid is updated.
            recipients.observe(viewLifecycleOwner) { list: List<Recipient>? ->
                if (list.isNullOrEmpty()) {
                    contactAutoComplete.setHint(getString(configuration.hintTextId))
                } else {
                    contactAutoComplete.setHint("")
                }
                // post runs the scroll after the chips added below are laid out, so the newest
                // chip ends up visible; the ?. skips it if the view is gone by then.
                svContacts.post { svContacts?.fullScroll(View.FOCUS_DOWN) }
                syncChips(list)

                // Example with maxAliases 1 and initialRecipients [A]: a list of [A] checks A's
                // chip so the next backspace removes it, while picking B gives [B], and
                // finishIfMaxReached returns it with RESULT_OK.
                if (isMaxAliasesReached(list, initialRecipients)) {
                    checkFirstChip()
                } else {
                    finishIfMaxReached(list, initialRecipients)
                }

                // Runs after syncChips so the suggestions already chosen are dropped from the
                // grid.
                updateSelectedCount(list)
            }
            // The event value is ignored; the recipients currently held by the view model are
            // returned.
            confirmAction.observe(viewLifecycleOwner) {
                finishWithRecipients(viewModel.recipients.value)
            }
            errors.observe(viewLifecycleOwner) { viewState: ContactPickerViewModel2.Error ->
                handleViewState(viewState)
            }
        }
    }

    /**
     * The child shops fragment is placed before super inflates the layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupNearbyShopsFragment()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onShopNearbySelected(nearbyShopContactItem: NearbyShopItem.NearbyShop) {
        viewModel.onNearbyShopSelected(nearbyShopContactItem)
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(activity, contactAutoComplete)
    }

    /**
     * An empty grantResults is dropped before anything else, so neither child fragments nor the
     * contacts handler see it. Every other result is forwarded to all child fragments, which lets
     * ShopsNearbyFragment receive the location outcome.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (grantResults.isEmpty()) return

        childFragmentManager.fragments.forEach { fragment -> fragment.onRequestPermissionsResult(requestCode, permissions, grantResults) }

        // The size check keeps the index inside grantResults when it is shorter than permissions.
        permissions.indices.forEach { index ->
            if (permissions[index] == Manifest.permission.READ_CONTACTS && grantResults.size > index) {
                onContactsPermissionResult(grantResults[index])
            }
        }
    }

    /**
     * Picks up a contacts permission granted while the screen was paused, but loads only while
     * viewState is Idle.
     */
    override fun onResume() {
        super.onResume()

        if (permissionsHelper.isPermissionGranted(activity, Manifest.permission.READ_CONTACTS) &&
            viewModel.viewState.value == ContactPickerViewModel2.ViewState.Idle
        ) {
            viewModel.loadContacts()
        }
    }

    /**
     * Always consumes back and closes the activity with RESULT_CANCELED, still carrying the
     * current recipients.
     */
    override fun onBackPressed(): Boolean {
        finishPicker(true)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // data-binding variable id
        setVariable(87, shouldShowNearbyShops())
        // The request and the load below run back to back; the load does not wait for the answer,
        // which arrives later in onRequestPermissionsResult.
        requestContactsAndLocationPermissions()
        loadContactsOrAskPermission()
        rvSuggestedContacts.let {
            // Three columns match the nine placeholders. updateSuggestions and handleViewState
            // switch to one column for a single full-width item.
            it.layoutManager = GridLayoutManager(context, 3)
            it.adapter = adapter
        }
        buttonBack.setOnClickListener { onBackPressed() }
        buttonScanQr.setOnClickListener { openQrReader() }
        clContactSearch.setOnClickListener { contactAutoComplete.performClick() }
        // The Done button and the keyboard done action both send the typed text to the view model;
        // the done listener returns true to mark the action handled.
        tvContactPickerDone.setOnClickListener { viewModel.onPickerTextConfirmed(contactAutoComplete.text.toString()) }
        contactAutoComplete.apply {
            setOnDoneListener { viewModel.onPickerTextConfirmed(contactAutoComplete.text.toString()); true }
            setOnDeleteKeyListener { handleBackspace() }
        }
        ivSuggestionsOptions.setOnClickListener { showSuggestionsOptionsDialog() }
        contactAutoComplete.setOnClickListener {
            tracker.track(ContactPickerAction.Confirm)
        }
        contactAutoComplete.addTextChangedListener(TextChangeWatcher { str, _, _, _ ->
            onSearchTextChanged(str)
        })
        setupSearchListeners()

        // Registers this fragment as the callback for the search results view's enable-contacts
        // button.
        contactPickerSearchResults.setOnEnableContactsClicked(this)

        updateViewVisibility()
    }

    override fun onEnableContactsClicked() {
        tracker.track(ContactPickerAction.Retry)
        // Contacts load only from the granted callback.
        permissionsHelper.ensurePermission(Manifest.permission.READ_CONTACTS, 1, this) {
            viewModel.loadContacts()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code refocuses the field; any other code just reaches super.
        if (requestCode == 31551) {
            showKeyboardIfMultipleRecipientsCanBeSelected()
        }
    }

    /**
     * Nothing is asked here. Without the permission it only resets the view model's view state,
     * and the asking happens in requestContactsAndLocationPermissions and onEnableContactsClicked.
     */
    private fun loadContactsOrAskPermission() {
        if (permissionsHelper.isPermissionGranted(context, Manifest.permission.READ_CONTACTS)) {
            viewModel.loadContacts()
        } else {
            viewModel.resetViewState()
        }
    }

    /**
     * With goBack true it returns RESULT_CANCELED, using an empty list when there are no
     * recipients; with false it returns RESULT_OK through finishWithRecipients.
     */
    private fun finishPicker(goBack: Boolean) {
        if (goBack) {
            tracker.track(ContactPickerAction.Open)
        }

        val recipients = viewModel.recipients.value

        if (goBack) {
            returnResult(Activity.RESULT_CANCELED, recipients ?: emptyList())
        } else {
            finishWithRecipients(recipients)
        }
    }

    /**
     * A null list becomes empty, so the result Intent always carries the extra.
     */
    private fun finishWithRecipients(recipients: List<Recipient>?) {
        returnResult(Activity.RESULT_OK, recipients ?: emptyList())
    }

    /**
     * Tracking runs after the alias is stored, so the reported count includes it: two hidden ids
     * plus a new alias reports 3. The cached FavoriteContacts entry is dropped before the
     * placeholders are shown and the suggestions reload.
     */
    private fun clearFavoriteContacts(alias: String) {
        CacheManager.getInstance().remove(FavoriteContacts::class.java)
        AppPreferences.getInstance().addSuggestedContactId(alias)
        tracker.track(ContactPickerAction.HideContactFromSuggestions(AppPreferences.getInstance().suggestedContactIds.size))
        adapter.items = List(9) { ContactListItem.Loading }
        viewModel.loadSuggestedContacts()
    }

    /**
     * Offers only the hide option, bound to this one alias.
     */
    private fun showSuggestionsOptions(alias: String) {
        SuggestionsOptionsPicker.show(
            parentFragmentManager,
            { clearFavoriteContacts(alias) },
            listOf(SuggestionsOption.HideSuggestionsOption)
        )
    }

    /**
     * Clears every hidden id and confirms with a short message on rootLayout before reloading.
     * Unlike hiding a single suggestion, it leaves the FavoriteContacts cache entry in place.
     */
    private fun unhideAllSuggestions() {
        adapter.items = List(9) { ContactListItem.Loading }
        AppPreferences.getInstance().clearSuggestedContactId()
        tracker.track(ContactPickerAction.Refresh)
        userNotifier.makeConfirm(
            rootLayout,
            rootLayout.resources.getString(R.string.contact_picker_unhide_all_suggestions_success_message),
            NotifyLength.Short,
            true
        ).confirm()

        viewModel.loadSuggestedContacts()
    }

    /**
     * Typing after a chip has been checked by backspace removes that chip from the view and from
     * the view model before the new text is handled.
     */
    private fun onSearchTextChanged(
        str: String
    ) {
        if (str.isNotEmpty()) {
            removeCheckedChips()
        }
        viewModel.onPickerTextChanged(str)
    }

    /**
     * Reloads or resets first, then lets permissionsHelper handle the result, then tracks whether
     * it was granted.
     */
    private fun onContactsPermissionResult(grantResult: Int) {
        val allowed = grantResult == PackageManager.PERMISSION_GRANTED
        loadContactsOrAskPermission()
        permissionsHelper.handleFragmentPermissionResult(
            this,
            Manifest.permission.READ_CONTACTS,
            grantResult
        )
        tracker.track(PermissionAction.AllowContactsPermission(allowed))
    }

    /**
     * Each checked chip that is still attached has its position among the chips read before
     * removal and passed to removeChip. Example: chips [A,B,C] with B checked gives removeChip(1).
     * This relies on the chip order matching the order of the view model's recipients.
     */
    private fun removeCheckedChips() {

        getChips().forEach {
            if (flContacts.indexOfChild(it) != -1) {
                if (it.isChecked) {
                    val index = getChips().indexOf(it)
                    flContacts.removeView(it)
                    viewModel.removeChip(index)
                }
            }
        }
    }

    private fun requestContactsAndLocationPermissions() {
        PermissionHelper.requestMissingPermissions(
            this,
            arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            showKeyboardIfMultipleRecipientsCanBeSelected()
        }
    }

    /**
     * The copy into ArrayList fits putParcelableArrayListExtra. Nothing is set or finished once
     * the fragment has no activity.
     */
    private fun returnResult(resultCode: Int, recipients: List<Recipient>) {
        val intent = Intent().apply { putParcelableArrayListExtra("RESULT_MODEL_KEY", ArrayList(recipients)) }
        activity?.setResult(resultCode, intent)
        activity?.finish()
    }

    private fun setupSearchListeners() {
        contactAutoComplete.apply {
            // Losing focus hides the keyboard; gaining it is tracked.
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    // hide keyboard only when focus is lost (not when gained)
                    KeyboardUtils.hideKeyboard(activity, v)
                } else {
                    tracker.track(ContactPickerAction.Confirm)
                }
            }
        }
        // A single SearchTouchListener is shared by both lists and the QR button.
        val searchTouchListener = SearchTouchListener(requireActivity())
        rvSuggestedContacts.setOnTouchListener(searchTouchListener)
        rvSearchResults.setOnTouchListener(searchTouchListener)
        buttonScanQr.setOnTouchListener(searchTouchListener)
    }

    /**
     * FailedToLoadContacts never shows a message. Outside request mode the grid becomes one column
     * with a Divider; in request mode it holds only the user's own entry. Every other error shows
     * as a short notification with text from getErrorMessage.
     */
    private fun handleViewState(state: ContactPickerViewModel2.Error) {
        if (state is ContactPickerViewModel2.Error.FailedToLoadContacts) {
            when {
                !configuration.isRequestConfiguration() -> {
                    (rvSuggestedContacts.layoutManager as GridLayoutManager).spanCount = 1
                    adapter.items = listOf(ContactListItem.Divider)
                }
                else -> {
                    adapter.items = listOf(createOwnRecipient())
                    updateSelectedCount()
                }
            }
        } else {
            userNotifier.makeError(
                rootLayout,
                state.throwable,
                NotifyException(),
                getErrorMessage(state),
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
        }
    }

    private fun showKeyboardIfMultipleRecipientsCanBeSelected() {
        // Skipped when maxAliases is 1.
        if (configuration.maxAliases != 1) {
            // lifecycleScope cancels this coroutine if the fragment is destroyed during the delay,
            // so focus is never requested on a dead view.
            lifecycleScope.launch {
                delay(150)
                contactAutoComplete.requestFocus()
                KeyboardUtils.showKeyboard(activity, contactAutoComplete)
            }
        }
    }

    /**
     * Replacing rather than adding keeps one ShopsNearbyFragment in wShopsNearby even if
     * onCreateView runs again.
     */
    private fun setupNearbyShopsFragment() {
        childFragmentManager.replaceFragment(
            R.id.wShopsNearby,
            ShopsNearbyFragment.newInstance(configuration),
            ShopsNearbyFragment.TAG,
            false
        )
    }

    private fun updateSuggestions(contacts: List<SuggestedContact>) {
        // With no suggestions but some hidden ids, outside request mode, a single Empty item spans
        // one column. Otherwise three columns hold the own entry first in request mode, then the
        // suggestions, cut to nine: request mode with ten suggestions shows self plus the first
        // eight.
        val contactList = when {
            contacts.hasNoSuggestionsButContacts() && !configuration.isRequestConfiguration() -> {
                (rvSuggestedContacts.layoutManager as GridLayoutManager).spanCount = 1
                listOf(ContactListItem.Empty)
            }
            else -> {
                (rvSuggestedContacts.layoutManager as GridLayoutManager).spanCount = 3
                arrayListOf<ContactListItem>().apply {
                    if (configuration.isRequestConfiguration()) {
                        add(createOwnRecipient())
                    }
                    addAll(contacts.toContactPickerItems(features))
                }.take(9)
            }
        }

        // After the grid is set, selected recipients are removed from it, shortcuts are published
        // from the favourites, and the shown list is tracked.
        adapter.items = contactList
        updateSelectedCount()
        publishDynamicShortcuts(contacts.toFavoriteContacts(), activity, features, imageLoader, aliasImageLoader)
        trackSuggestionsShown(contacts)
    }

    private fun openQrReader() {
        tracker.track(ContactPickerAction.Close)
        activity?.let {
            // Started from the activity, so the result goes to the activity's onActivityResult.
            it.startActivityForResult(QrReaderActivity.newIntent(it), 1231)
        }
    }

    private fun showSuggestionsOptionsDialog() {
        SuggestionsOptionsPicker.show(
            parentFragmentManager,
            { unhideAllSuggestions() },
            listOf(SuggestionsOption.UnhideAllSuggestionsOption)
        )
    }

    /**
     * The default reads recipients at call time. Suggestions whose alias matches a selected
     * recipient's cleaned alias are removed, and the view model's empty state is set only when
     * none were removed. Each recipient needs a contact with an alias, or the !! throws.
     */
    private fun updateSelectedCount(recipients: List<Recipient>? = viewModel.recipients.value) {
        val removed = adapter.removeSelected(recipients?.map { it.contact?.alias!!.cleaned } ?: emptyList())
        viewModel.updateEmptyState(removed == 0)
    }

    /**
     * The hidden count and both permission flags are read at tracking time, beside the size and
     * product names of the shown list.
     */
    private fun trackSuggestionsShown(contacts: List<SuggestedContact>) {
        val hasLocationPermission = permissionsHelper.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val hasContactPermission = permissionsHelper.isPermissionGranted(context, Manifest.permission.READ_CONTACTS)
        val suggestionCount = contacts.size
        val products = contacts.map { it.product.name }.toList()
        val hiddenSuggestions = AppPreferences.getInstance().suggestedContactIds.size
        tracker.track(ContactPickerAction.ViewContactPicker(hasLocationPermission, hasContactPermission, suggestionCount, products, hiddenSuggestions))
    }

    /**
     * Keeps at most one chip checked, so a backspace removal targets a single recipient.
     */
    private fun uncheckOtherChips(chip: View) {
        getChips().forEach {
            if (it.isChecked && it != chip) {
                it.isChecked = false
            }
        }
    }

    /**
     * Text and phoneNumber use the same helpers as hasNoChipForRecipient, so a later sync
     * recognises this chip and never adds a duplicate.
     */
    private fun addChip(recipient: Recipient) {
        val chip = PhoneNumberChip(requireContext()).apply {
            text = getRecipientName(recipient)
            phoneNumber = getAliasCleanedOrEmpty(recipient)
            setEnsureMinTouchTargetSize(false)
        }
        // Inserted before the last child of flContacts, so that child stays at the end: with 3
        // children the chip goes to index 2.
        flContacts.addView(chip, flContacts.childCount - 1)

        chip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                uncheckOtherChips(chip)
            }
        }
        chip.setOnClickListener {
            KeyboardUtils.showKeyboard(activity, contactAutoComplete)
        }
    }

    /**
     * getChips is a lazy sequence, so each use below re-reads flContacts. The removal filter
     * therefore also sees chips just added, which survive because their names match. A null list
     * removes no chips. Checked chips are removed last.
     */
    private fun syncChips(recipients: List<Recipient>?) {
        val chips = getChips()
        if (recipients != null) {
            for (recipient in recipients) {
                if (chips.hasNoChipForRecipient(recipient)) {
                    addChip(recipient)
                }
            }
        }
        chips.filter { isChipUnselected(it, recipients) }.forEach {
            flContacts.removeView(it)
        }
        removeCheckedChips()
    }

    private fun Sequence<PhoneNumberChip>.hasNoChipForRecipient(
        recipient: Recipient
    ) = none {
        // A chip matches only when both its displayed name and its cleaned phone number are equal
        // to the recipient's.
        it.text == getRecipientName(recipient) && it.phoneNumber == getAliasCleanedOrEmpty(
            recipient
        )
    }

    /**
     * Compares names only. A null recipients list never marks a chip as unselected.
     */
    private fun isChipUnselected(chip: Chip, recipients: List<Recipient>?): Boolean {
        return if (recipients != null) {
            !recipients.any { getRecipientName(it) == chip.text }
        } else {
            false
        }
    }

    /**
     * Visibility comes only from the configuration; the hint is set when recipients are null or
     * empty.
     */
    private fun updateViewVisibility() {
        buttonScanQr.isVisible = configuration.isQrEnabled
        tvContactPickerDone.isVisible = configuration.isRequestConfiguration()
        wShopsNearby.isVisible = configuration.isNearbyShopsEnabled
        if (viewModel.recipients.value?.isEmpty() == true || viewModel.recipients.value == null) {
            contactAutoComplete.setHint(getString(configuration.hintTextId))
        }
    }

    private fun List<SuggestedContact>.hasNoSuggestionsButContacts(): Boolean {
        // Empty suggestions count as an empty state only when at least one suggestion has been
        // hidden.
        return this.isEmpty() && AppPreferences.getInstance().suggestedContactIds.size != 0
    }

    private fun checkFirstChip() {
        // Checking it also unchecks all the others through the chip's checked listener.
        getChips().firstOrNull()?.isChecked = true
    }

    /**
     * Acts only with the cursor at position 0. The first press checks the first chip, and the next
     * removes the checked chip; both return true to consume the key. Otherwise false lets the
     * field delete text as usual.
     */
    private fun handleBackspace(): Boolean {

        if (contactAutoComplete.selectionStart == 0) {
            val chips = getChips()
            if (chips.any { it.isChecked }) {
                removeCheckedChips()
                return true
            } else if (chips.count() > 0) {
                checkFirstChip()
                return true
            }
        }

        return false
    }

    /**
     * Ends with RESULT_OK and the old list when a list different from new has already reached the
     * cap.
     */
    private fun finishIfMaxReached(old: List<Recipient>?, new: List<Recipient>) {
        if (wouldReachMaxAliases(old, new)) {
            finishWithRecipients(old)
        }
    }

    private fun getAliasCleanedOrEmpty(recipient: Recipient): String {
        // Falls back when either the contact or its alias is null.
        return recipient.contact?.alias?.cleaned ?: ""
    }

    private fun getChips(): Sequence<PhoneNumberChip> {
        // Only PhoneNumberChip children count, so other children of flContacts are ignored.
        return flContacts.children.filterIsInstance<PhoneNumberChip>()
    }

    private fun getRecipientName(recipient: Recipient): String {
        // Uses the cleaned alias when there is no display name, so a chip always has text to match
        // on.
        return recipient.contact?.displayName ?: getAliasCleanedOrEmpty(recipient)
    }

    private fun getErrorMessage(state: ContactPickerViewModel2.Error): String {
        // Known input errors map to fixed strings; any other error gets the generic message from
        // createErrorDetails.
        return when (state) {
            is ContactPickerViewModel2.Error.InvalidNumber -> getString(R.string.contact_picker_error_invalid_number)
            is ContactPickerViewModel2.Error.OwnNumber -> getString(R.string.send_request_contact_send_self)
            is ContactPickerViewModel2.Error.InvalidContact -> getString(R.string.contact_picker_error_not_valid_contact)
            is ContactPickerViewModel2.Error.AlreadySelected -> getString(R.string.contact_already_added)
            is ContactPickerViewModel2.Error.OnlySelfIsSelected -> getString(R.string.p2p_request_no_payers)
            else -> createErrorDetails(requireContext(), null, NotifyException()).userMessage
        }
    }

    /**
     * Built from the stored profile id, user name and phone number, with a PrivatePayment alias.
     */
    private fun createOwnRecipient(): ContactListItem.ContactItem.SelfContactItem {
        val contactId = AppPreferences.getInstance().profileId ?: ""
        val contactDisplayName = AppPreferences.getInstance().getUserName()
        val phoneNumber = AppPreferences.getInstance().phoneNumber
        val alias = Alias(phoneNumber, AliasType.PrivatePayment)
        return ContactListItem.ContactItem.SelfContactItem(contactId, contactDisplayName, alias, "")
    }

    companion object {

        private val TAG: String = ContactPickerFragment::class.java.name

        fun getTag(): String {
            return TAG
        }

        /**
         * Recipients go under "RESULT_MODEL_KEY", the same key returnResult uses; this class reads
         * back only the configuration argument.
         */
        fun newInstance(contactPickerConfiguration: ContactPickerConfiguration, recipients: List<Recipient>?) = ContactPickerFragment().apply {
            arguments = Bundle().apply {
                putParcelable("ARG_CONTACT_PICKER_CONFIGURATION", contactPickerConfiguration)
                putParcelableArrayList("RESULT_MODEL_KEY", ArrayList(recipients ?: emptyList()))
            }
        }
    }
}

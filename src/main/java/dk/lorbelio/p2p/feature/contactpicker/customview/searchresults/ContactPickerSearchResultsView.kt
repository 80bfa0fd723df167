/*
 * Shows phone-book search results for the contact picker, using an inflated layout with a
 * RecyclerView. The owner pushes in two inputs: phoneBookContacts, the loading state of the phone
 * book, and searchString, the typed query. Each setter stores its value and re-renders. Results
 * are computed only once the state is Loaded. Contacts are filtered by alias or name, ranked by
 * the search comparators, tagged with their position in the list and handed to the
 * SearchResultsAdapter. Then the no-results text and the list visibility are updated.
 */
package dk.lorbelio.p2p.feature.contactpicker.customview.searchresults

import android.Manifest
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import comparators.SearchLengthComparator
import comparators.SearchPositionComparator
import comparators.SearchRankComparator
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.ContactPickerSearchResultsBinding
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerViewModel2.ViewState
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.search.SearchResultListener
import dk.lorbelio.p2p.feature.search.SearchResultsAdapter
import dk.lorbelio.p2p.feature.search.model.SearchResultType
import dk.lorbelio.p2p.feature.search.model.SearchResultsItem
import dk.lorbelio.p2p.feature.search.model.getSearchResultItem
import dk.lorbelio.p2p.feature.util.extensions.containsWordIgnoreCase
import dk.lorbelio.p2p.feature.util.extensions.toLowerCaseLocale
import dk.lorbelio.p2p.helper.imageloader.DisplayImageOptions
import dk.lorbelio.p2p.helper.imageloader.ImageLoader
import dk.lorbelio.p2p.utils.AppPreferences

class ContactPickerSearchResultsView : FrameLayout {
    private val binding: ContactPickerSearchResultsBinding
    /**
     * One shared loader builds the initials placeholder and also loads the avatar URL in the
     * adapter callback set up in onFinishInflate.
     */
    private val imageLoader: ImageLoader = ImageLoader.getSharedInstance()
    /**
     * The adapter is looked up on every access instead of being stored. The cast only succeeds
     * after onFinishInflate has installed the adapter, so setOnSearchItemSelected must be called
     * after inflation.
     */
    private val adapter: SearchResultsAdapter
        get() = findViewById<RecyclerView>(R.id.contactPickerSearchRecyclerView).adapter as SearchResultsAdapter

    private val contactsPermissionButtonText: String
        get() {

            // If AppPreferences records READ_CONTACTS as granted, the text leads to settings;
            // otherwise it asks for the permission. It is read again each time an Idle state is
            // applied.
            return if (AppPreferences.getInstance().hasPermission(Manifest.permission.READ_CONTACTS)) {
                resources.getString(R.string.contact_picker_contact_book_permission_open_settings)
            } else {
                resources.getString(R.string.contact_picker_contact_book_permission_button)
            }
        }

    /**
     * The field is assigned before applyPhoneBookContacts runs because refreshSearchResults reads
     * phoneBookContacts back. The initial Loading state renders no results until a Loaded state
     * arrives.
     */
    var phoneBookContacts: ViewState = ViewState.Loading
        set(value) {
            field = value
            applyPhoneBookContacts(value)
        }

    /**
     * Setting a query while the state is not Loaded only stores it. The stored value is searched
     * later, when a Loaded state arrives.
     */
    var searchString: String = ""
        set(s) {
            field = s
            refreshSearchResults(s)
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Inflates the layout and attaches it to this view during construction, so the children
        // exist before onFinishInflate looks up the RecyclerView.
        binding = ContactPickerSearchResultsBinding.inflateSearchResults(
            LayoutInflater.from(context),
            this,
            true,
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val imageLoader = object : SearchResultsAdapter.ImageLoader {
            override fun loadImage(imageView: ImageView, searchResultsItem: SearchResultsItem) {
                // The placeholder is an avatar drawable built from the item's subtitle and title.
                // It serves as both the loading image and the error image.
                val placeholderDrawable =
                    this@ContactPickerSearchResultsView.imageLoader.createAvatarDrawable(
                        context, searchResultsItem.subtitle.toString(), searchResultsItem.title.toString(),
                    )
                this@ContactPickerSearchResultsView.imageLoader.applyImage(
                    imageView,
                    searchResultsItem.imageUrl,
                    DisplayImageOptions(placeholderDrawable, placeholderDrawable),
                )
            }
        }

        // The layout manager and adapter are installed here. Any earlier read of the adapter
        // property would fail its cast.
        findViewById<RecyclerView>(R.id.contactPickerSearchRecyclerView).layoutManager =
            LinearLayoutManagerWithDisabledPredictiveAnimations(context)
        findViewById<RecyclerView>(R.id.contactPickerSearchRecyclerView).adapter = SearchResultsAdapter(imageLoader)
    }

    private fun matchesSearchWord(searchText: String, contact: Contact.GenericContact): Boolean {
        // Splits on single spaces only, so two spaces in a row yield an empty word. Returns true
        // when any word passes containsWordIgnoreCase with the flag true.
        val searchWords = searchText.split(" ")
        return searchWords.any { searchWord ->
            contact.displayName.containsWordIgnoreCase(searchWord, true)
        }
    }

    fun setOnEnableContactsClicked(listener: SearchResultsEnableListener) {
        findViewById<ConstraintLayout>(R.id.contactPickerNoteContainer).setOnClickListener(
            EnableContactsClickListener(
                listener,
            ),
        )
    }

    fun setOnSearchItemSelected(listener: SearchResultListener) {
        this.adapter.listener = listener
    }

    /**
     * Filters first, then sorts the survivors with a comparator built from the lower-cased query.
     * sortedWith is stable, so contacts that are equal under every key keep their input order.
     */
    private fun filterContacts(list: List<Contact.GenericContact>, searchText: String): List<Contact.GenericContact> {
        val filteredList = list.filter { contact -> matchesContact(contact, searchText) }
        val comparator = buildComparator(searchText.toLowerCaseLocale())
        return filteredList.sortedWith(comparator)
    }

    private fun matchesContact(
        contact: Contact.GenericContact,
        searchText: String,
    ): Boolean {
        // A contact matches if its country-prefixed alias contains the query. It also matches if
        // its display name contains the whole query and at least one space-separated query word
        // passes matchesSearchWord. For example, "lee" against "Ann Lee" passes both name checks.
        val matchesAlias: Boolean = contact.alias.withCountryPrefix.contains(searchText, ignoreCase = true)
        val matchesDisplayName: Boolean =
            contact.displayName.contains(searchText, ignoreCase = true) &&
                matchesSearchWord(searchText, contact)

        return matchesAlias || matchesDisplayName
    }

    // Ranks by the search comparators on the lower-cased display name, then by name and finally by alias.
    private fun buildComparator(searchText: String): Comparator<Contact.GenericContact> =
        compareBy<Contact.GenericContact, String>(SearchRankComparator(searchText)) { it.displayName.toLowerCaseLocale() }
            .thenBy(SearchPositionComparator(searchText)) { it.displayName.toLowerCaseLocale() }
            .thenBy(SearchLengthComparator(searchText)) { it.displayName.toLowerCaseLocale() }
            .thenBy { it.displayName.toLowerCaseLocale() }
            .thenBy { it.alias.cleaned }

    private fun updateNoResultsView(list: List<SearchResultsItem>, searchText: String) {
        // The message holds a %1$s placeholder, which is replaced by the query. Both spans start
        // at the placeholder's index in the unformatted string and run for the query's length.
        // They line up because the text before the placeholder is unchanged by the replace.
        if (list.isEmpty()) {
            val textString = resources.getString(R.string.contact_picker_search_not_found)
            val placeholderIndex = textString.indexOf("%1\$s")
            val formattedString = textString.replace("%1\$s", searchText)
            val spannableString = SpannableString(formattedString).apply {
                val spanForegroundAccent = ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent))
                val spanBold = StyleSpan(Typeface.BOLD)

                setSpan(
                    spanForegroundAccent,
                    placeholderIndex,
                    placeholderIndex + searchText.length,
                    0,
                )
                setSpan(
                    spanBold,
                    placeholderIndex,
                    placeholderIndex + searchText.length,
                    0,
                )
            }

            findViewById<TextView>(R.id.tvNoResultsFound).text = spannableString
            // With no results, the contacts header is shown along with the message. Otherwise both
            // are hidden.
            findViewById<TextView>(R.id.tvContactsHeader).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvNoResultsFound).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvContactsHeader).visibility = View.GONE
            findViewById<TextView>(R.id.tvNoResultsFound).visibility = View.GONE
        }
    }

    private fun updateRecyclerVisibility(list: List<SearchResultsItem>, searchText: String) {
        // A blank query hides the list even when items exist, for example a query of only spaces.
        if (searchText.isBlank() || list.isEmpty()) {
            findViewById<RecyclerView>(R.id.contactPickerSearchRecyclerView).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.contactPickerSearchRecyclerView).visibility = View.VISIBLE
        }
    }

    private fun applyPhoneBookContacts(state: ViewState) {
        // 129 is the data binding variable id of the state
        binding.setVariable(129, state)

        // Header visibility is set before the branch below, so every state gets it, not only
        // Loaded and Idle.
        setContactsHeaderVisibility(state)

        // Loaded re-runs the current query against the new contacts, and Idle shows the permission
        // text. Loading and any other state change nothing more here.
        when (state) {
            is ViewState.Loaded ->
                refreshSearchResults(searchString)

            is ViewState.Idle ->
                binding.emptyText.text = contactsPermissionButtonText

            else -> Unit
        }
    }

    // Results / header visibility

    private fun setContactsHeaderVisibility(state: ViewState) {
        when {
            // The header shows in Idle and for a Loaded state with no contacts, and is hidden in
            // all other cases, including Loading. updateNoResultsView may change it again when
            // results refresh.
            state is ViewState.Idle ->
                findViewById<TextView>(R.id.tvContactsHeader).visibility = View.VISIBLE
            state is ViewState.Loaded && state.contacts.isEmpty() ->
                findViewById<TextView>(R.id.tvContactsHeader).visibility = View.VISIBLE
            else ->
                findViewById<TextView>(R.id.tvContactsHeader).visibility = View.GONE
        }
    }

    private fun refreshSearchResults(search: String) {
        val viewState = phoneBookContacts
        // Without loaded contacts there is nothing to search, so the adapter keeps its previous
        // items.
        if (viewState !is ViewState.Loaded) return

        val list = viewState.contacts.toMutableList().apply {
            // The state's contacts are copied, and the copy is cleared for an empty query. As a
            // result, nothing is listed until text is typed.
            if (search.isEmpty()) clear()
        }
        val filteredList = filterContacts(list, search)

        val size = filteredList.size
        val searchResultsList: List<SearchResultsItem> = filteredList.mapIndexed { index, contact ->

            val type = when {
                // The position type comes from index and size. One result gives SINGLE. Three give
                // FIRST_AND_NOT_SINGLE, MIDDLE and LAST, and with two the second is LAST.
                index == 0 && size == 1 -> SearchResultType.SINGLE
                index == 0 && size > 1 -> SearchResultType.FIRST_AND_NOT_SINGLE
                size > 1 && index == size - 1 -> SearchResultType.LAST
                else -> SearchResultType.MIDDLE
            }
            contact.getSearchResultItem(context, type, search.toLowerCaseLocale())
        }

        adapter.items = searchResultsList
        // Both updates read adapter.items after assignment. The list then scrolls back to the top
        // so the best-ranked result is in view.
        updateNoResultsView(adapter.items, search)
        updateRecyclerVisibility(adapter.items, search)
        findViewById<RecyclerView>(R.id.contactPickerSearchRecyclerView).smoothScrollToPosition(0)
    }

    private class EnableContactsClickListener(
        private val listener: SearchResultsEnableListener,
    ) : View.OnClickListener {
        /**
         * Forwards every click on the note container to the listener and ignores the clicked view.
         */
        override fun onClick(v: View) = this.listener.onEnableContactsClicked()
    }

    interface SearchResultsEnableListener {
        fun onEnableContactsClicked()
    }
}

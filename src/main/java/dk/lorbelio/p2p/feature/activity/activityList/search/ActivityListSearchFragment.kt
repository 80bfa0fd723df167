/*
 * Shows a search screen over the activity list. Text from one edit field reaches the view model in
 * three ways: right away on the keyboard search action, right away when a recent search is tapped,
 * and after a debounce on every text change. Results, recent searches, the empty state and service
 * errors come back through LiveData observers registered in initViewModel. These observers drive
 * two lazily built adapters, which onViewCreated attaches to their recycler views. Leaving the
 * screen or picking a result hides the keyboard and reports the trimmed field text to the tracker
 * before the superclass takes over.
 */
package dk.lorbelio.p2p.feature.activity.activityList.search

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ActivitySearchBinding
import dk.lorbelio.p2p.feature.activity.activityList.AbstractActivityListFragment
import dk.lorbelio.p2p.feature.activity.activityList.dispatchFilterText
import dk.lorbelio.p2p.feature.activity.activityList.dispatchSearch
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionRequest
import dk.lorbelio.p2p.feature.activity.activityList.search.recents.RecentSearchesAdapter
import dk.lorbelio.p2p.feature.activity.activityList.search.recents.RecentSearchesOptionsMenu
import dk.lorbelio.p2p.feature.activity.activityList.service.ActivityListSearchServiceError
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.search.SearchTouchListener
import dk.lorbelio.p2p.feature.util.extensions.textChangeFlow
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.mvi.TrackingManager
import util.exhaustive

/**
 * The layout is supplied through layoutId. The injected fields are used by the lazy adapters and
 * the click handlers, so they must be injected before the view is created.
 */
class ActivityListSearchFragment :
    AbstractActivityListFragment<ActivitySearchBinding, ActivityListSearchViewModel>() {

    private val layoutResId: Int = R.layout.fragment_activity_list_search

    private val navArgs: ActivityListSearchFragmentArgs by navArgs()

    @Inject lateinit var tracker: TrackingManager
    @Inject lateinit var avatarHelper: AvatarLoader
    @Inject lateinit var userNotifier: NotifyFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the platform move transition for the shared element entering this screen.
        this.sharedElementEnterTransition =
            TransitionInflater.from(requireContext())
                .inflateTransition(android.R.transition.move)
    }

    override fun initViewModel(viewModel: ActivityListSearchViewModel) {
        super.initViewModel(viewModel)

        viewModel.resetEvent.observe(viewLifecycleOwner) {
            // Clearing the field also fires the text watcher with count 0, which sets refreshing
            // to true. About 400 ms later the debounced flow sends an empty query.
            requireView().findViewById<EditText>(ViewIds.SEARCH_EDIT_TEXT).setText("")
        }

        viewModel.clearEvent.observe(viewLifecycleOwner) {
            this.onBackPressed()
        }

        viewModel.emptyState.observe(viewLifecycleOwner) {
            // The message is built from the current query, not from the event's own payload.
            val searchTerm = viewModel.query.value
            showNoResultMessage(searchTerm)
        }
        viewModel.activities.observe(viewLifecycleOwner) {
            val activities = it
            val filterTerm = viewModel.query.value
            // The adapter gets the term along with the list, so it can filter or mark matches.
            searchAdapter.updateSearch(filterTerm, activities)
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ActivityListSearchServiceError.Unknown -> {
                    val root = requireView().findViewById<ConstraintLayout>(ViewIds.CONTENT)
                    val serviceError = event.error
                    val context = root.context
                    val errorId = serviceError.errorId
                    // Each error type maps to one string. Five types share the generic message:
                    // the four backend and authorization types plus Unknown. The exhaustive call
                    // makes the when a checked expression, so a new ErrorType must be added here
                    // before the code compiles.
                    val message = when (serviceError.errorType) {
                        ServiceError.ErrorType.TooManyRequests ->
                            context.getString(R.string.error_too_many_requests)
                        ServiceError.ErrorType.Timeout ->
                            context.getString(R.string.error_network_timeout_connection)
                        ServiceError.ErrorType.Io ->
                            context.getString(R.string.error_communication_timed_out)
                        ServiceError.ErrorType.Connection ->
                            context.getString(R.string.error_no_internet_connection_message)
                        ServiceError.ErrorType.AccessTokenExpired,
                        ServiceError.ErrorType.Backend,
                        ServiceError.ErrorType.NotFound,
                        ServiceError.ErrorType.HighRiskActionAuthorization ->
                            context.getString(R.string.error_generic_error)
                        ServiceError.ErrorType.Unknown ->
                            context.getString(R.string.error_generic_error)
                    }.exhaustive
                    // Append the error id, when there is one, so it can be reported
                    val fullMessage = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
                    // The first stack frame of a freshly created exception is this observer
                    // lambda. The error details therefore record the class, method, file and line
                    // where the notification was raised.
                    val element = NotifyException().stackTrace[0]
                    val location =
                        "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
                    userNotifier.makeErrorDetails(
                        container = root,
                        errorDetails = ErrorDetails(fullMessage, location, serviceError),
                        length = NotifyLength.Short,
                        type = NotifyType.Error
                    ).confirm()
                }
            }.exhaustive
        }
        viewModel.recentSearches.observe(viewLifecycleOwner) {
            // The whole list is replaced and every row is redrawn. No per-item diff is done.
            recentsAdapter.recentSearches = it
            recentsAdapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.setVariable(4, this)

        requireView().findViewById<RecyclerView>(ViewIds.RECENT_SEARCHED_RECYCLERVIEW)
            .adapter = recentsAdapter

        requireView().findViewById<RecyclerView>(ViewIds.SEARCH_RESULTS_RECYCLERVIEW)
            .adapter = searchAdapter

        requireView().findViewById<RecyclerView>(ViewIds.SEARCH_RESULTS_RECYCLERVIEW)
            .setOnTouchListener(SearchTouchListener(requireActivity()))

        requireView().findViewById<RecyclerView>(ViewIds.RECENT_SEARCHED_RECYCLERVIEW)
            .setOnTouchListener(SearchTouchListener(requireActivity()))

        // Only the keyboard search action is consumed. Returning false for other actions leaves
        // them to the default handling.
        requireView().findViewById<EditText>(ViewIds.SEARCH_EDIT_TEXT).setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = textView.text
                viewModel.updateQuery(text)
                // The keyboard is hidden only when the view model reports a query after the
                // update. A blank submit leaves the keyboard open.
                if (viewModel.hasQuery.value == true) {
                    KeyboardUtils.hideKeyboardInActivity(activity)
                }
                true
            } else {
                false
            }
        }

        requireView().findViewById<EditText>(ViewIds.SEARCH_EDIT_TEXT).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                KeyboardUtils.showKeyboard(
                    activity,
                    requireView().findViewById(ViewIds.SEARCH_EDIT_TEXT)
                )
            }
        }

        requireView().findViewById<TextView>(ViewIds.SEARCH_EDIT_TEXT)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {}
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The count here is the number of characters inserted by this edit. A deletion
                    // or a cleared field gives 0, so refreshing turns true. Typing "a" gives 1, so
                    // refreshing turns false.
                    viewModel.refreshing.value = count == 0
                }
            })

        // Text is sent only after 400 ms with no further change. For example, typing "pi" and then
        // "piz" within 400 ms sends only "piz". A null emission is sent as an empty string.
        requireView().findViewById<EditText>(ViewIds.SEARCH_EDIT_TEXT).textChangeFlow()
            .debounce(400)
            .onEach { viewModel.updateQueryMinLength(it ?: "") }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        requireView().findViewById<EditText>(ViewIds.SEARCH_EDIT_TEXT).apply {
            // The initial term from navigation goes through the same text watcher and debounced
            // flow as typed input. The selection puts the cursor at the end.
            setText(navArgs.searchTerm)
            setSelection(navArgs.searchTerm.length)
        }

        requireView()
            .findViewById<View>(ViewIds.RECENT_SEARCHED_HEADER)
            .findViewById<ImageView>(ViewIds.RECENT_SEARCH_SETTINGS)
            .setOnClickListener {
                KeyboardUtils.hideKeyboardInActivity(activity)
                // The keyboard is hidden first so it does not cover the menu. The recent searches
                // are cleared only through the menu's callback.
                RecentSearchesOptionsMenu.show(parentFragmentManager) {
                    viewModel.clearRecentSearches()
                }
            }
    }

    // Highlights the search string inside the "no result" message
    private fun showNoResultMessage(searchString: String) {
        val emptyText = requireView().findViewById<View>(ViewIds.EMPTY_VIEW)
            .findViewById<TextView>(ViewIds.MESSAGE_TEXT_VIEW)
        val content = getString(R.string.activity_list_search_no_result_body)
        // The offset is taken from the unformatted template and then reused in the formatted text.
        // This works only if the placeholder appears once and nothing before it changes length
        // when formatted. For the template "No results for %1$s" and the term "pizza", start is 15
        // and both spans cover 15 to 20.
        val start = content.indexOf("%1\$s")
        val text = SpannableString(getString(R.string.activity_list_search_no_result_body, searchString))
        text.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.accent)), start, start + searchString.length, 0)
        text.setSpan(StyleSpan(Typeface.BOLD), start, start + searchString.length, 0)
        emptyText.text = text
    }

    /**
     * Lazy creation defers requireContext and the injected helpers until onViewCreated first reads
     * the adapter. Reaching the bottom of the list asks the view model for the next page.
     */
    private val searchAdapter by lazy {
        SearchResultsAdapter(
            context = requireContext(),
            avatarHelper = avatarHelper,
            tracker = tracker,
            onItemClicked = ::onActionRequestSelected,
            onScrolledToBottom = { viewModel.loadNextPage() }
        )
    }

    private val recentsAdapter by lazy {
        RecentSearchesAdapter(onRecentSearchClicked = ::onRecentSearchItemClicked)
    }

    /**
     * The query is sent to the view model at once. Setting the field text afterwards also feeds
     * the debounced flow, so the same term reaches updateQueryMinLength about 400 ms later.
     */
    private fun onRecentSearchItemClicked(
        searchText: String
    ) {
        tracker.dispatchSearch(searchText)
        KeyboardUtils.hideKeyboardInActivity(activity)
        viewModel.updateQuery(searchText)
        requireView().findViewById<EditText>(ViewIds.SEARCH_EDIT_TEXT).apply {
            setText(searchText)
            // The text here is the field's own text after setText, so the cursor lands at its end.
            setSelection(text.length)
        }
    }

    override fun onBackPressed(): Boolean {
        KeyboardUtils.hideKeyboardInActivity(activity)
        // The trimmed field text is reported before the superclass handles the back press.
        tracker.dispatchFilterText(
            view?.findViewById<EditText>(ViewIds.SEARCH_EDIT_TEXT)?.text?.trim().toString()
        )
        return super.onBackPressed()
    }

    override val layoutId: Int
        get() = layoutResId

    override fun onActionRequestSelected(request: ActionRequest?) {
        // The term is read before the superclass handles the selection. The query is saved and
        // tracked on every result tap.
        val searchTerm = view?.findViewById<EditText>(ViewIds.SEARCH_EDIT_TEXT)?.text?.trim().toString()
        viewModel.saveQuery()
        KeyboardUtils.hideKeyboardInActivity(activity)
        tracker.dispatchFilterText(searchTerm)
        super.onActionRequestSelected(request)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 1001 restarts paging from the first page. Any
        // other result is only passed to the superclass.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            viewModel.reloadFirstPage()
        }
    }

    companion object
}

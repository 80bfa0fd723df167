/*
 * Shows the user's receipts as a paged list that can be searched, sorted and switched into a
 * selection mode for sharing or deleting several receipts at once. onStart calls loadReceipts,
 * which either reuses the cached first page or calls ReceiptService.searchReceipts with the
 * current searchQuery, sortOrder, an offset and sortReversed; later pages come from loadPage
 * through the recycler's more-listener and are appended to the adapter. Search text reaches
 * loadReceipts through a debounced RxJava stream fed by SearchQueryListener. Sharing is a round
 * trip: the fragment navigates to the contact picker, and onResume reads the chosen recipients
 * from the activity-scoped MainActivityViewModel. Deletion confirmations come back through
 * onActivityResult.
 */
package dk.lorbelio.p2p.ui.receipts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.qachee.CacheManager;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.obnefen.tmf.core.network.backend.BackendException;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.MainActivityViewModel;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.helper.MenuItemHelper;
import dk.lorbelio.p2p.service.backend.DbBackendException;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.FavoriteContacts;
import dk.lorbelio.p2p.service.model.Receipt;
import dk.lorbelio.p2p.service.model.ReceiptCard;
import dk.lorbelio.p2p.service.model.ReceiptContact;
import dk.lorbelio.p2p.service.model.ReceiptNotShared;
import dk.lorbelio.p2p.service.model.ReceiptPdf;
import dk.lorbelio.p2p.service.model.Receipts;
import dk.lorbelio.p2p.service.model.ReceiptsUserInfo;
import dk.lorbelio.p2p.service.model.ResultStatus;
import dk.lorbelio.p2p.service.ReceiptService;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.ui.contact.ContactFragmentArgs;
import dk.lorbelio.p2p.ui.contact.model.ContactSelectionType;
import dk.lorbelio.p2p.ui.request.Recipient;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils;
import dk.lorbelio.p2p.widget.recyclerview.DividerItemDecoration;

import java.io.InterruptedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import kotlin.Unit;
import kotlinx.coroutines.Job;

import timber.log.Timber;

/**
 * Receives row events from ReceiptsAdapter through ReceiptsAdapterListener and results of share
 * operations through ReceiptsListView; most handlers only record state and start a request or a
 * navigation.
 */
public class ReceiptsListFragment extends LegacyFragment implements ReceiptsAdapterListener, ReceiptsListView {

    public static final String TAG = ReceiptsListFragment.class.getSimpleName();

    /**
     * Injected in onAttach, so it is set before any view or result callback can use it.
     */
    @Inject NotifyFactory notifier;

    /**
     * Package-private rather than private because SearchQueryListener calls showProgress on it
     * directly.
     */
    SuperRecyclerView recyclerView;
    private TextView statusHeader;
    private TextView emptyText;
    private View selectionContainer;
    private View shareButton;
    private View deleteButton;
    private SearchView searchView;
    private ReceiptsAdapter adapter;
    /**
     * Activity-scoped, so the recipients picked on the contact screen are still present here when
     * this fragment resumes.
     */
    private MainActivityViewModel amountViewModel;

    /**
     * Reset to DATE in onCreateView; the sort methods and the menu check marks both read it, and
     * sortReversed only flips when the same order is chosen again.
     */
    private ReceiptService.ReceiptSortOrder sortOrder;
    private boolean sortReversed;
    /**
     * An empty string means no active search; only results loaded with an empty query are written
     * to the cache.
     */
    private String searchQuery;

    private boolean selectionMode;
    /**
     * Holds the receipt objects themselves rather than positions; deselecting removes the first
     * entry that equals the adapter's receipt, and removing an absent receipt changes nothing.
     */
    private List<Receipt> selectedReceipts = new ArrayList<>();
    /**
     * Set by onDeleteReceiptClicked and read again when the delete prompt's result arrives, so it
     * must still point at the same row then.
     */
    private int selectedPosition;

    /**
     * Kept only so that onDestroy can cancel a PDF download that is still running.
     */
    private Job pdfJob;
    private String pdfFileName;
    /**
     * Filled by showNotSharedReceipts and read in onActivityResult to decide whether the follow-up
     * prompts are shown.
     */
    private List<ReceiptNotShared> notSharedReceipts;
    /**
     * Used by shareWithRecipients for single-receipt sharing, which is the path taken whenever
     * selectedReceipts is empty.
     */
    private String selectedReceiptId;

    public ReceiptsListFragment() {

        // Built once here and handed to setupMoreListener each time loadReceipts finds more
        // results than it loaded; the field at its declaration has no initializer, so this
        // assignment is kept.
        onMoreListener = (numberOfItems, numberBeforeMore, currentItemPos) ->
                ReceiptsListFragment.this.onLoadMore(numberOfItems, numberBeforeMore, currentItemPos);
    }

    private void updateSelectionStatus() {
        // getString and the view fields need an attached fragment, so the header is left as it is
        // when detached.
        if (!isAdded()) {
            return; // Fragment not attached.
        }

        getString(R.string.receipts_share_or_delete_info_title);
        shareButton.setVisibility(
                selectedReceipts.isEmpty() ? View.GONE : View.VISIBLE);
        deleteButton.setVisibility(
                selectedReceipts.isEmpty() ? View.GONE : View.VISIBLE);

        String statusText;
        // The count is passed as a string argument; for example, one selected receipt gives the
        // single-receipt text with "1", and three give the multiple-receipts text with "3".
        if (selectedReceipts.isEmpty()) {
            statusText = getString(R.string.receipts_share_or_delete_info_title);
        } else if (selectedReceipts.size() == 1) {
            statusText = getString(R.string.receipts_single_receipt_selected,
                    String.valueOf(selectedReceipts.size()));
        } else {
            statusText = getString(R.string.receipts_multiple_receipts_selected,
                    String.valueOf(selectedReceipts.size()));
        }
        statusHeader.setText(statusText);
    }

    @Override
    public void showEmpty() {
        // Reuses the share-completed path, which restores the list, clears the picked recipients
        // and leaves selection mode.
        onShareCompleted();
    }

    public void showNoSearchResult() {
        emptyText.setText(getString(R.string.receipts_list_no_search_result));
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when the back press was used here: an open search is closed first and the full
     * list is reloaded from the network, otherwise an active selection mode is left; false lets
     * the caller handle it.
     */
    public boolean onBackPressed() {
        if (searchView != null && !searchView.isIconified()) {
            searchView.setIconified(true);
            searchView.onActionViewCollapsed();
            searchView.setQuery("", false);

            // The query is reset directly as well, because setQuery with submit false does not
            // reach the search stream.
            searchQuery = "";
            loadReceipts(true, true);

            return true;
        } else if (selectionMode) {
            exitSelectionMode();
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the notifier is available as soon as the base
        // class starts its lifecycle.
        BaseApplication.getInstance().getInjectionComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This runs again on every invalidateOptionsMenu call, so the check marks, icon and
        // visibility below always reflect the current sort and selection state.
        inflater.inflate(R.menu.receipts, menu);

        MenuItem action_edit = menu.findItem(R.id.action_edit);
        MenuItem action_search = menu.findItem(R.id.action_search);
        MenuItem menu_sort = menu.findItem(R.id.menu_sort);
        MenuItem menuSortAmount = menu.findItem(R.id.menuSortAmount);
        MenuItem menuSortDate = menu.findItem(R.id.menuSortDate);
        MenuItem menuSortShop = menu.findItem(R.id.menuSortShop);

        MenuItemHelper.style(menuSortAmount);
        MenuItemHelper.style(menuSortDate);
        MenuItemHelper.style(menuSortShop);
        setupSearchView(action_search);

        // Handle check marks
        if (sortOrder == ReceiptService.ReceiptSortOrder.STORE) {
            menuSortShop.setChecked(true);
        } else if (sortOrder == ReceiptService.ReceiptSortOrder.TOTAL) {
            menuSortAmount.setChecked(true);
        } else {
            menuSortDate.setChecked(true);
        }

        // Handle edit icon
        if (selectionMode) {
            action_edit.setIcon(
                    ContextCompat.getDrawable(
                            getContext(), R.drawable.ic_checkmark_dark_28dp));
        } else {
            action_edit.setIcon(
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_action_list_dark_24dp));
        }

        // Hide if no items in list or in selection mode
        action_search.setVisible(adapter != null && !selectionMode && adapter.getItemCount() > 0);
        menu_sort.setVisible(adapter != null && !selectionMode && adapter.getItemCount() > 0);
        // Edit stays visible in selection mode, since its check-mark icon is the way to leave that
        // mode; it is hidden only while the list is empty.
        action_edit.setVisible(adapter != null && adapter.getItemCount() > 0);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * A null menu item leaves the earlier searchView in place, and all styling is skipped when no
     * search view exists.
     */
    private void setupSearchView(MenuItem searchViewItem) {
        if (searchViewItem != null) {
            searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        }
        if (searchView != null) {
            searchView.setQueryHint(getString(R.string.receipts_list_search));
            // bindSearchQuery runs on subscription and installs the listener that feeds the
            // emitter; debounce passes on only the last query of a burst within 300 ms, e.g. two
            // submits 100 ms apart yield one load.
            Observable.<String>create(
                    emitter -> bindSearchQuery(emitter)
            )
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSearchQueryChanged, Timber::d);
            searchView.setOnQueryTextFocusChangeListener(this::onSearchFocusChanged);

            EditText searchInput = searchView.findViewById(R.id.search_src_text);
            searchInput.setHintTextColor(getResources().getColor(R.color.dark_blue_40));
            searchInput.setTextColor(getResources().getColor(R.color.dark_blue));
            // Any failure while styling, including styleSearchView, is swallowed, leaving the
            // search field with its default look.
            try {
                styleSearchView();
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(searchInput, R.drawable.bg_cyan_cursor);
            } catch (Exception e) {
                // Nothing to handle
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_receipts_list, container, false);
        // Sort order and search query are reset on every view creation, so a recreated view always
        // starts sorted by date with no filter.
        setupLoaderViews(view);
        // Shared with the activity to read the selected recipients
        amountViewModel =
                new ViewModelProvider(getActivity())
                        .get(MainActivityViewModel.class);

        setHasOptionsMenu(true);
        sortOrder = ReceiptService.ReceiptSortOrder.DATE;
        searchQuery = "";
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView = (SuperRecyclerView) view.findViewById(R.id.fragment_receipts_list);
        statusHeader = (TextView) view.findViewById(R.id.fragment_receipts_status_header);
        selectionContainer = view.findViewById(R.id.fragment_receipts_status_selection_container);
        shareButton = view.findViewById(R.id.fragment_receipts_status_share_button);
        deleteButton = view.findViewById(R.id.fragment_receipts_status_delete_button);

        // Converts the 16 dp side padding to pixels for the empty-state text.
        int leftRightMargin = DateAmountFormatter.dpToPx(16.0F);
        emptyText = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
        emptyText.setText(R.string.receipts_list_no_data);
        emptyText.setPadding(leftRightMargin, 0, leftRightMargin, 0);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(DividerItemDecoration.fromContext(getActivity()));
        recyclerView.setRefreshingColorResources(R.color.primary, R.color.mp_blue_60, R.color.primary,
                R.color.mp_blue_60);
        recyclerView.setRefreshListener(
                ReceiptsListFragment.this::onSwipeRefresh);

        shareButton.setOnClickListener(this::onShareClicked);
        deleteButton.setOnClickListener(this::onDeleteClicked);

        adapter = new ReceiptsAdapter(this);
        recyclerView.setAdapter(adapter);

        // Keep the keyboard hidden initially and resize the layout when it opens.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The empty view is hidden and the loader shown until onStart's load decides between list,
        // empty text or error.
        recyclerView.getEmptyView().setVisibility(View.GONE);
        showLoader();
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops the PDF fetch started in downloadReceiptPdf so it does not complete after the
        // fragment is gone.
        if (pdfJob != null) {
            pdfJob.cancel(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sort items are checked by hand here because the menu is also rebuilt from sortOrder;
        // unknown ids return false so other handlers can take them.
        switch (item.getItemId()) {
            case R.id.action_edit:
                if (!selectionMode) {
                    enterSelectionMode();
                } else {
                    exitSelectionMode();
                }
                break;

            case R.id.menuSortShop:
                item.setChecked(true);
                sortByStore();
                break;

            case R.id.menuSortAmount:
                item.setChecked(true);
                sortByAmount();
                break;

            case R.id.menuSortDate:
                item.setChecked(true);
                sortByDate();
                break;

            default:
                return false;
        }

        return true;
    }

    @Override
    public void showContacts(List<ReceiptContact> receiptContacts) {
        // Clears every cached FavoriteContacts entry before the share confirmation is shown
        // through the notifier.
        CacheManager.getInstance().removeAll(FavoriteContacts.class);
        notifier.makeErrorWithCode(requireView(),
                null,
                new NotifyException(),
                R.string.receipts_share_receipt_with_success,
                NotifyLength.Short.INSTANCE,
                NotifyType.Error.INSTANCE
        ).confirm();
    }

    @Override
    public void showNotSharedReceipts(List<ReceiptNotShared> notSharedReceipts) {
        // Only stored here; the prompts that use it are shown from onActivityResult.
        this.notSharedReceipts = notSharedReceipts;
    }

    @Override
    public void onDeleteReceiptClicked(int position) {
        // The deletion itself waits for the prompt's result in onActivityResult, which then calls
        // deleteSingleReceipt with this position.
        selectedPosition = position;
        ReceiptUtilsKt.showDefaultDeleteReceiptPrompt(this);
    }

    @Override
    public void onReceiptDeselected(int position) {
        selectedReceipts.remove(adapter.getReceipt(position));
        updateSelectionStatus();
    }

    @Override
    public void onDownloadReceiptClicked(int position) {
        Receipt receipt = adapter.getReceipt(position);
        // The file name is stored because the PDF URL request is asynchronous and its success
        // callback needs the name later.
        pdfFileName = ReceiptUtilsKt.buildReceiptFileName(receipt);
        downloadReceiptPdf(receipt.getReceiptId());
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs after the contact picker closes; no recipient model or an empty
        // recipient list is treated as a cancelled share and ends selection mode.
        if (amountViewModel.getSelectedAmountContact().getValue() == null ||
                amountViewModel.getSelectedAmountContact().getValue().getSelectedRecipients().isEmpty()) {
            // Cancelled without choosing recipients
            exitSelectionMode();

        } else {
            // When recipients are present they are shared here; onShareCompleted clears them so a
            // later resume does not share again.
            shareWithRecipients(amountViewModel.getSelectedAmountContact().getValue().getSelectedRecipients());
        }
        KeyboardUtils.setAdjustResize(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Allows the cache and blocks the UI, so returning to this screen shows the cached first
        // page when one exists.
        loadReceipts(false, true);
    }

    public void onShareCompleted() {
        showData();
        recyclerView.showRecycler();
        // onResume shares whenever recipients are present, so clearing them keeps the next onResume from
        // sharing again.
        amountViewModel.clearSelectedRecipients();
        exitSelectionMode();
    }

    @Override
    public void onReceiptSelected(int position) {
        // No duplicate check is made; ReceiptsAdapter is relied on to report each row's selection
        // change once.
        selectedReceipts.add(adapter.getReceipt(position));
        updateSelectionStatus();
    }

    @Override
    public void onShareReceiptClicked(int position) {
        // The id is kept across the navigation because the share itself starts only when onResume
        // finds the picked recipients.
        selectedReceiptId = adapter.getReceipt(position).getReceiptId();
        NavHostFragment.findNavController(this).navigate(
                R.id.contactFragment,
                new ContactFragmentArgs(
                        ContactSelectionType.ReceiptMultipleContacts,
                        false).toBundle());
    }

    @Override
    public void onSelectionModeRequested() {
        if (!selectionMode) {
            enterSelectionMode();
        }
    }

    @Override
    public void onReceiptClicked(int position, ImageView storeLogo) {
        // Taps only toggle selection while in selection mode, so opening the receipt detail is
        // suppressed.
        if (selectionMode) {
            return;
        }
        KeyboardUtils.hideKeyboardInActivity(getActivity());
        Receipt receipt = adapter.getReceipt(position);
        // The logo view must carry a tag, since its string form is passed on; the logo URL is
        // rewritten for a larger image, e.g. "...width=150" becomes "...width=600".
        NavHostFragment.findNavController(ReceiptsListFragment.this).navigate(
                R.id.storeboxReceiptFragment,
                new ReceiptFragmentArgs(
                        receipt.getReceiptId(),
                        storeLogo.getTag().toString(),
                        receipt.getMerchantLogo().replace("width=150", "width=600"),
                        "").toBundle());
        setExitTransition(new Fade());
    }

    /**
     * Shares the one receipt recorded in selectedReceiptId with every given phone number.
     */
    private void shareWithContacts(List<String> phoneNumbers) {
        showLoader();
        ReceiptShareController
                .create(this)
                .shareSingleReceipt(
                        phoneNumbers,
                        selectedReceiptId,
                        null);
    }

    private void shareSelectedReceipts(List<String> phoneNumbers) {
        showLoader();

        // Ids are collected in the order the receipts were selected.
        List<String> receiptIds = new ArrayList<>();
        for (Receipt receipt : selectedReceipts) {
            receiptIds.add(receipt.getReceiptId());
        }
        ReceiptShareController
                .create(this)
                .shareReceiptsTo(
                        phoneNumbers,
                        receiptIds,
                        null);
    }

    /**
     * Gives the regular no-data text when at least one card in the user info reports true from its
     * card check; with no result, no data, no cards or no such card it gives the first-run text.
     */
    private static Integer emptyMessageFor(ServiceResult2<ReceiptsUserInfo> receiptsUserInfo) {
        if (receiptsUserInfo != null && receiptsUserInfo.getData() != null && receiptsUserInfo.getData().getCards() != null) {
            for (ReceiptCard card : receiptsUserInfo.getData().getCards()) {
                if (card.isCardUsedForMobilePay()) {
                    return R.string.receipts_list_no_data;
                }
            }
        } // else use default message
        return R.string.receipts_list_no_data_first_run;
    }

    /**
     * Logs the failure and falls back to the regular no-data text, so an error never shows the
     * first-run text.
     */
    private static Integer userInfoErrorMessage(Throwable throwable) {
        Timber.e(throwable, "Failed to retrieve receipts user info");
        return R.string.receipts_list_no_data; // use default message
    }

    private void onSearchFocusChanged(View view, boolean focused) {
        // The search collapses only when it loses focus with an empty query; a typed query keeps
        // it expanded.
        if (!focused && TextUtils.isEmpty(searchView.getQuery())) {
            searchView.setIconified(true);
        }
    }

    private OnMoreListener onMoreListener;

    /**
     * The next page starts after the last loaded item, e.g. currentItemPos 19 gives offset 20;
     * numberOfItems is passed on for the end-of-list check.
     */
    private void onLoadMore(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        int loadedCount = currentItemPos + 1;
        loadPage(numberOfItems, loadedCount);
    }

    private void onSwipeRefresh() {
        // Skips the cache but does not block the UI, because the swipe indicator already shows
        // progress and onFinally turns it off.
        loadReceipts(true, false);
    }

    private void onShareClicked(View view) {
        // Opens the same contact picker as single sharing; on return, shareWithRecipients sees a
        // non-empty selection and shares all selected receipts.
        NavHostFragment.findNavController(this).navigate(
                R.id.contactFragment,
                new ContactFragmentArgs(
                        ContactSelectionType.ReceiptMultipleContacts,
                        false).toBundle());
    }

    private void onDeleteClicked(View view) {
        // The selection count is shown in the prompt; confirmation comes back through
        // onActivityResult to deleteSelectedReceipts.
        ReceiptUtilsKt.showDeleteMultipleReceiptsPrompt(this, selectedReceipts.size());
    }

    private void bindSearchQuery(ObservableEmitter<String> emitter) {
        // Each call replaces the SearchView's previous query listener, so only the newest stream
        // receives submitted queries.
        searchView.setOnQueryTextListener(new SearchQueryListener(this, emitter));
    }

    private void showEmptyMessage(Integer message) {
        emptyText.setText(message);
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches one page with the current query, order and direction and appends it; pages are never
     * cached.
     */
    private void loadPage(int numberOfItems, int loadedCount) {
        ReceiptService.getInstance().searchReceipts(
                new FragmentCallback<Receipts>(this) {
                    @Override
                    public void onFinally() {
                        recyclerView.hideMoreProgress();
                    }

                    @Override
                    public void onErrorResult(com.obnefen.tmf.core.service.ServiceResult2<Receipts> result) {
                        handleServiceErrorLegacy(result, false, new NotifyException());
                    }

                    @Override
                    public void onSuccessResult(com.obnefen.tmf.core.service.ServiceResult2<Receipts> result) {
                        List<Receipt> receipts =
                                result.getData().getReceipts();
                        adapter.addReceipts(receipts);

                        // Paging stops once the total is reached, e.g. total 45, numberOfItems 40
                        // and 5 new receipts gives 45 <= 45, so the more-listener is removed.
                        if (result.getData().getTotalSize() <= numberOfItems + result.getData().getReceipts().size()) {
                            recyclerView.removeMoreListener();
                        }
                    }
                },
                searchQuery,
                sortOrder, loadedCount, sortReversed);
    }

    /**
     * neverUseCache forces a network load; blockUi hides the empty view and shows the full loader,
     * which onFinally then replaces with the data view.
     */
    private void loadReceipts(final boolean neverUseCache, final boolean blockUi) {
        if (blockUi) {
            recyclerView.getEmptyView().setVisibility(View.GONE);
            showLoader();
        }
        // A forced reload replaces every row, so selection mode is ended to keep selectedReceipts
        // from pointing at receipts that may no longer be shown.
        if (neverUseCache && selectionMode) {
            exitSelectionMode();
        }

        List<Receipts> receipts = CacheManager.getInstance()
                .getAll(Receipts.class);

        // The cache is cleared before any network load, so a failed request leaves no stale first
        // page to fall back on.
        if (neverUseCache || receipts == null || receipts.isEmpty()) {
            CacheManager.getInstance()
                    .removeAll(Receipts.class);

            ReceiptService.getInstance().searchReceipts(
                    new FragmentCallback<Receipts>(this) {
                        @Override
                        public void onFinally() {
                            // Rebuilding the menu re-inflates the search item, so it is skipped
                            // while a query is set or the search view is open.
                            if (getActivity() != null && TextUtils.isEmpty(searchQuery)
                                    && (searchView == null || searchView.isIconified())) {
                                getActivity().invalidateOptionsMenu();
                            }
                            if (blockUi) {
                                showData();
                            }
                            // Stops the swipe spinner after every outcome, including errors.
                            recyclerView.getSwipeToRefresh().setRefreshing(false);
                        }

                        @Override
                        public void onErrorResult(com.obnefen.tmf.core.service.ServiceResult2<Receipts> result) {
                            // A null result or exception shows nothing, and a backend error caused
                            // by an interrupted IO call is also not reported.
                            if (result != null && result.getException() != null) {
                                Throwable e = result.getException();
                                if (e instanceof BackendException && (e.getCause() instanceof InterruptedIOException)) {
                                    // interrupted requests are not reported
                                } else {
                                    handleServiceErrorLegacy(result, false, new NotifyException());
                                }
                            }
                        }

                        @Override
                        public void onSuccessResult(com.obnefen.tmf.core.service.ServiceResult2<Receipts> result) {
                            // Only unfiltered results are cached, so a later cached load never
                            // shows a filtered list.
                            if (searchQuery == null || searchQuery.equals("")) {
                                CacheManager.getInstance()
                                        .add(result.getData());
                            }

                            List<Receipt> receipts =
                                    result.getData().getReceipts();
                            adapter.setReceipts(receipts);
                            recyclerView.setAdapter(adapter);

                            // An empty unfiltered list asks the user info which empty text to
                            // show; an empty filtered list means the search matched nothing.
                            if (receipts.isEmpty()) {
                                if (TextUtils.isEmpty(searchQuery)) { // empty cuz no receipts yet
                                    observeEmptyState();
                                } else { // empty cuz the search matched nothing
                                    showNoSearchResult();
                                }
                            }
                            // More pages exist when the total exceeds what was loaded, e.g. total
                            // 45 and 20 loaded; the threshold of 1 starts paging near the end of
                            // the list.
                            if (result.getData().getTotalSize() > receipts.size()) {
                                recyclerView.setupMoreListener(onMoreListener, 1);
                            }
                        }
                    },
                    searchQuery, sortOrder, 0, sortReversed);

        } else {
            // The cached path uses the first cached Receipts entry and applies the same paging
            // check as the network path.
            adapter.setReceipts(receipts.get(0).getReceipts());
            recyclerView.setAdapter(adapter);
            getActivity().invalidateOptionsMenu();

            if (receipts.get(0).getTotalSize() > receipts.get(0).getReceipts().size()) {
                recyclerView.setupMoreListener(onMoreListener, 1);
            }

            recyclerView.showRecycler();
            showData();
        }
    }

    private void observeEmptyState() {
        // Bound to PAUSE, so the empty text is only updated while the screen is in front.
        observeUserInfoMessage()
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showEmptyMessage, Timber::d);
    }

    private Observable<Integer> observeUserInfoMessage() {
        return ReceiptService.getInstance()
                .observeUserInfo()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .map(ReceiptsListFragment::emptyMessageFor)
                .onErrorReturn(ReceiptsListFragment::userInfoErrorMessage);
    }

    /**
     * Runs in two steps: this request gets the PDF URL, and its success starts the download job
     * stored in pdfJob.
     */
    private void downloadReceiptPdf(String receiptId) {
        showLoader();
        ReceiptService.getInstance().getPdfUrl(
                new FragmentCallback<ReceiptPdf>(this) {
                    @Override
                    public void onFinally() {
                        recyclerView.showRecycler();
                    }

                    @Override
                    public void onErrorResult(com.obnefen.tmf.core.service.ServiceResult2<ReceiptPdf> result) {
                        handleServiceErrorLegacy(result, false, new NotifyException());
                    }

                    @Override
                    public void onSuccessResult(com.obnefen.tmf.core.service.ServiceResult2<ReceiptPdf> result) {
                        pdfJob = ReceiptShareController
                                .create(ReceiptsListFragment.this)
                                .fetchPdf(result.getData().getPdfUrl(), pdfFileName);
                    }
                },
                receiptId
        );
    }

    @Override // Detect if is backend db error
    public <T> void handleServiceErrorLegacy(com.obnefen.tmf.core.service.ServiceResult2<T> result, boolean alwaysShow, NotifyException t) {
        // A database backend error with an empty list is written into the empty text instead of
        // the usual handling; with rows present, or when alwaysShow is set, the base class handles
        // it.
        if (!alwaysShow && result != null && result.getException() instanceof DbBackendException) {
            DbBackendException e = (DbBackendException) result.getException();
            if (adapter.getItemCount() == 0) {
                emptyText.setText(e.getLocalizedMessage());
                emptyText.setVisibility(View.VISIBLE);
                return;
            }
        }
        super.handleServiceErrorLegacy(result, alwaysShow, t);
    }

    private void enterSelectionMode() {
        selectionMode = true;
        adapter.enterSelectionMode();
        selectionContainer.setVisibility(View.VISIBLE);
        // Swipe refresh is disabled so a reload cannot replace the list while receipts are being
        // picked; the menu refresh swaps the edit icon and hides search and sort.
        recyclerView.getSwipeToRefresh().setEnabled(false);
        getActivity().invalidateOptionsMenu();
    }

    private void exitSelectionMode() {
        selectionMode = false;
        adapter.exitSelectionMode();
        selectionContainer.setVisibility(View.GONE);
        // Clears the selection before updating the header so it falls back to the share-or-delete
        // hint.
        selectedReceipts.clear();
        recyclerView.getSwipeToRefresh().setEnabled(true);
        updateSelectionStatus();
        getActivity().invalidateOptionsMenu();
    }

    private void onSearchQueryChanged(String queryText) {
        // Reached from the debounced search stream; the query always goes to the network, as
        // filtered results are never cached.
        this.searchQuery = queryText;
        recyclerView.showProgress();
        loadReceipts(true, false);
    }

    private void sortByStore() {
        // Choosing the order already in use flips the direction, any other order starts
        // unreversed; e.g. DATE then STORE gives false, STORE again true, again false.
        if (this.sortOrder.equals(ReceiptService.ReceiptSortOrder.STORE)) {
            sortReversed = !sortReversed;
        } else {
            sortReversed = false;
        }
        this.sortOrder = ReceiptService.ReceiptSortOrder.STORE;
        loadReceipts(true, true);
    }

    private void sortByDate() {
        // Same toggle rule as sortByStore, applied to the date order.
        if (this.sortOrder.equals(ReceiptService.ReceiptSortOrder.DATE)) {
            sortReversed = !sortReversed;
        } else {
            sortReversed = false;
        }
        this.sortOrder = ReceiptService.ReceiptSortOrder.DATE;
        loadReceipts(true, true);
    }

    private void sortByAmount() {
        // Same toggle rule as sortByStore, applied to the total amount order.
        if (this.sortOrder.equals(ReceiptService.ReceiptSortOrder.TOTAL)) {
            sortReversed = !sortReversed;
        } else {
            sortReversed = false;
        }
        this.sortOrder = ReceiptService.ReceiptSortOrder.TOTAL;
        loadReceipts(true, true);
    }

    private void styleSearchView() {
        // Looks up the SearchView's inner views by id; a missing view throws here and is caught by
        // the try in setupSearchView.
        ImageView searchIcon = ((ImageView) searchView.findViewById(R.id.search_button));
        searchIcon.setImageResource(R.drawable.ic_search_dark_20dp);
        searchView.findViewById(R.id.search_plate)
                .setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    private void shareWithRecipients(List<Recipient> recipients) {
        List<String> phoneNumbers = new ArrayList<>();
        for (Recipient recipient : recipients) {
            // Each recipient's alias is sent with its country prefix.
            phoneNumbers.add(recipient.getContact().getAlias().getWithCountryPrefix());
        }

        // An empty selection means the share was started from a single row, so selectedReceiptId
        // is used instead.
        if (selectedReceipts.isEmpty()) {
            shareWithContacts(phoneNumbers);
        } else {
            shareSelectedReceipts(phoneNumbers);
        }
    }

    /**
     * Returns Unit so it can be passed as a Kotlin function to handleDeleteReceiptResult; the
     * receipt is read before the request, and on success the row at selectedPosition is removed.
     */
    private Unit deleteSingleReceipt() {
        final Receipt selectedReceipt = adapter.getReceipt(selectedPosition);
        showLoader();
        ReceiptService.getInstance().deleteReceipt(
                new FragmentCallback<ResultStatus>(this) {
                    @Override
                    public void onFinally() {
                        recyclerView.showRecycler();
                        showData();
                    }

                    @Override
                    public void onErrorResult(com.obnefen.tmf.core.service.ServiceResult2<ResultStatus> result) {
                        handleServiceErrorLegacy(result, false, new NotifyException());
                    }

                    @Override
                    public void onSuccessResult(com.obnefen.tmf.core.service.ServiceResult2<ResultStatus> result) {
                        adapter.removeReceipt(selectedPosition);
                    }
                },
                selectedReceipt.getReceiptId());
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit for the same Kotlin callback; on success the list is reloaded from the network,
     * and since selection mode is still on, that reload also ends it.
     */
    private Unit deleteSelectedReceipts() {
        showLoader();

        ArrayList<String> ids = new ArrayList<>();
        for (Receipt selectedReceipt : selectedReceipts) {
            ids.add(selectedReceipt.getReceiptId());
        }
        ReceiptService.getInstance().deleteMultipleReceipts(
                new FragmentCallback<ResultStatus>(this) {
                    @Override
                    public void onFinally() {
                        recyclerView.showRecycler();
                    }

                    @Override
                    public void onErrorResult(com.obnefen.tmf.core.service.ServiceResult2<ResultStatus> result) {
                        handleServiceErrorLegacy(result, false, new NotifyException());
                    }

                    @Override
                    public void onSuccessResult(com.obnefen.tmf.core.service.ServiceResult2<ResultStatus> result) {
                        loadReceipts(true, true);
                    }
                },
                ids);

        return Unit.INSTANCE;
    }

    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent intent) {

        // Both delete handlers get every result and check the codes themselves, so each runs its
        // delete only for its own prompt.
        super.onActivityResult(requestCode, resultCode, intent);

        // Handle result from delete single list item
        ReceiptUtilsKt.handleDeleteReceiptResult(
                requestCode, resultCode, this::deleteSingleReceipt
        );

        // Handle result from delete action button
        ReceiptUtilsKt.handleDeleteMultipleReceiptsResult(
                requestCode, resultCode, this::deleteSelectedReceipts
        );


        // Follow-up prompts are offered only when some receipts were not shared; the invalid-user
        // and invalid-receipt prompts use the first such receipt, and the download prompt gets the
        // whole list.
        if (notSharedReceipts != null && notSharedReceipts.size() != 0) {

            ReceiptShareController
                    .create(this)
                    .showInvalidUserPrompt(
                            requireActivity(),
                            requestCode,
                            resultCode,
                            notSharedReceipts.get(0).getReceiptId(),
                            null
                    );

            ReceiptShareController
                    .create(this)
                    .showInvalidReceiptPrompt(
                            requireActivity(),
                            requestCode,
                            resultCode,
                            notSharedReceipts.get(0).getReceiptId(),
                            null
                    );

            ReceiptShareController
                    .create(this)
                    .showDownloadPrompt(
                            requireActivity(),
                            requestCode,
                            resultCode,
                            notSharedReceipts
                    );
        }
    }

}

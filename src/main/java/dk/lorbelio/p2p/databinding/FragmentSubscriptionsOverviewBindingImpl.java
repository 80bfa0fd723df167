package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.VisibilityAdapters;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.search.SearchResultListener;
import dk.lorbelio.p2p.feature.search.model.SearchResultsItem;
import dk.lorbelio.p2p.feature.subscriptions.overview.SubscriptionsOverviewViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.service.model.recurring.Merchant;
import dk.lorbelio.p2p.widget.progress.LoadingView;

import java.util.List;

/**
 * Binds the subscriptions search screen. Dirty bits: 0x1 to 0x8 are LiveData slots 0 to 3 as
 * registered in executeBindings (loading, search text, has-search-text, merchants), 0x10 is
 * isSearching, 0x20 is viewModel and 0x40 is a full invalidate.
 */
public class FragmentSubscriptionsOverviewBindingImpl extends SubscriptionsOverviewSearchBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 6 and 7 have no binding expressions, so they are found by id and passed to the
        // superclass as the search container and the text field.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wSearch, 6);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.etSearch, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final LoadingView mLoadingView;
    @Nullable
    private final View.OnClickListener mClickCallback;
    // listeners
    @Nullable
    private FragmentSubscriptionsOverviewBindingImpl.SearchItemListener mSearchListener;
    // status bits
    private long mDirtyFlags = -1L;

    public FragmentSubscriptionsOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight view slots: 0 to 5 come from binding tags, and 6 and 7 come from the ids
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionsOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots this binding can observe, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (dk.lorbelio.p2p.feature.subscriptions.overview.search.SubscriptionsOverviewSearchResultsView) bindings[4]
            );
        // mapBindings found these views by their tags, and the tags are cleared now that the views
        // are held in fields.
        this.clearButton.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mRootLayout.setTag(null);
        this.mLoadingView = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[5];
        this.mLoadingView.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.resultsView.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        // Schedules the first binding pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them, and 0x40 alone is enough
                // because every mask in executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // isSearching
            if (68 == variableId) {
                // setLoading takes a primitive, so a null value here is unboxed and throws
                // NullPointerException. Any other id returns false.
                setLoading((java.lang.Boolean) variable);
            }
            // viewModel
            else if (176 == variableId) {
                setViewModel((dk.lorbelio.p2p.feature.subscriptions.overview.SubscriptionsOverviewViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setLoading(boolean Loading) {
        this.isSearching = Loading;
        synchronized(this) {
            // Only the recycler offset depends on this bit (mask 0x50).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SubscriptionsOverviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every view model mask, so replacing the view model rereads all four
            // LiveData values and re-registers their observers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings. Each handler
        // marks its own bit and only reacts to fieldId 0.
        switch (localFieldId) {
            case 0 :
                return onChangeIsEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSearchText((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSearchStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeMerchants((androidx.lifecycle.MutableLiveData<java.util.List<dk.lorbelio.p2p.service.model.recurring.Merchant>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchText(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> SearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SearchStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMerchants(androidx.lifecycle.MutableLiveData<java.util.List<dk.lorbelio.p2p.service.model.recurring.Merchant>> Merchants, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a change arriving mid-pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSearching = this.isSearching;
        float searchBarOffset = 0f;
        dk.lorbelio.p2p.feature.subscriptions.overview.SubscriptionsOverviewViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelSearchStatusGetValue = null;
        boolean notViewModelSearchStatus = false;
        java.lang.String viewModelSearchTextGetValue = null;
        FragmentSubscriptionsOverviewBindingImpl.SearchItemListener viewModelOnResultSelected = null;
        java.lang.Boolean viewModelHasSearchTextGetValue = null;
        boolean notViewModelHasSearchText = false;
        List<Merchant> viewModelGetMerchantsGetValue = null;

        // The offset is in pixels from resources. With tabbar_height 56 and spacing_s 8, it is 64
        // while searching and 8 otherwise.
        if ((dirtyFlags & 0x50L) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                if (isSearching) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // while searching the offset also includes the tab bar height
            searchBarOffset = isSearching
                    ? this.recyclerView.getResources().getDimension(dk.lorbelio.mobilepay.R.dimen.tabbar_height)
                            + this.recyclerView.getResources().getDimension(dk.lorbelio.mobilepay.R.dimen.spacing_s)
                    : this.recyclerView.getResources().getDimension(dk.lorbelio.mobilepay.R.dimen.spacing_s);
        }
        // 0x6f covers the view model, all four LiveData slots and a full invalidate; each inner
        // block rereads only what changed.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<java.lang.Boolean> viewModelSearchStatus = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelSearchStatus = viewModel.getLoading();
                }
                // Passing null when there is no view model drops the previous observer in slot 0,
                // so an old view model's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelSearchStatus);

                if (viewModelSearchStatus != null) {
                    // read viewModel.loading.getValue()
                    viewModelSearchStatusGetValue = viewModelSearchStatus.getValue();
                }
                // safeUnbox turns a null value into false, so with no status the root layout is
                // shown.
                notViewModelSearchStatus = !ViewDataBinding.safeUnbox(viewModelSearchStatusGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                NonNullLiveData<java.lang.String> viewModelSearchText = null;
                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelSearchText = viewModel.getSearchQuery();
                }
                updateLiveDataRegistration(1, viewModelSearchText);

                if (viewModelSearchText != null) {
                    // read viewModel.searchText.getValue()
                    viewModelSearchTextGetValue = viewModelSearchText.getValue();
                }
            }
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // One listener instance is kept and repointed at the current view model. With no
                // view model it stays null, and the results view gets a null listener.
                viewModelOnResultSelected = (((mSearchListener == null) ? (mSearchListener = new FragmentSubscriptionsOverviewBindingImpl.SearchItemListener()) : mSearchListener).setValue(viewModel));
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<java.lang.Boolean> viewModelHasSearchText = null;
                if (viewModel != null) {
                    // read viewModel.hasSearchText
                    viewModelHasSearchText = viewModel.getHasSearchText();
                }
                updateLiveDataRegistration(2, viewModelHasSearchText);

                if (viewModelHasSearchText != null) {
                    // read viewModel.hasSearchText.getValue()
                    viewModelHasSearchTextGetValue = viewModelHasSearchText.getValue();
                }
                // The same null-to-false rule applies here: a missing value shows the recycler
                // view.
                notViewModelHasSearchText = !ViewDataBinding.safeUnbox(viewModelHasSearchTextGetValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<List<Merchant>> viewModelGetMerchants = null;
                if (viewModel != null) {
                    // read viewModel.merchants
                    viewModelGetMerchants = viewModel.getMerchants();
                }
                updateLiveDataRegistration(3, viewModelGetMerchants);

                if (viewModelGetMerchants != null) {
                    // read viewModel.merchants.getValue()
                    viewModelGetMerchantsGetValue = viewModelGetMerchants.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The callback never changes, so it is attached only on a full invalidate.
            this.clearButton.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            VisibilityAdapters.setVisibility(this.clearButton, viewModelHasSearchTextGetValue);
            VisibilityAdapters.setVisibility(this.recyclerView, notViewModelHasSearchText);
            VisibilityAdapters.setVisibility(this.resultsView, viewModelHasSearchTextGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            VisibilityAdapters.setVisibility(this.mRootLayout, notViewModelSearchStatus);
            VisibilityAdapters.setVisibility(this.mLoadingView, viewModelSearchStatusGetValue);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.recyclerView, searchBarOffset);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.resultsView.setMerchants(viewModelGetMerchantsGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.resultsView.setOnSearchItemSelected(viewModelOnResultSelected);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.resultsView.setSearchString(viewModelSearchTextGetValue);
        }
    }
    // Listener Stub Implementations
    public static class SearchItemListener implements SearchResultListener{
        private dk.lorbelio.p2p.feature.subscriptions.overview.SubscriptionsOverviewViewModel value;
        public SearchItemListener setValue(dk.lorbelio.p2p.feature.subscriptions.overview.SubscriptionsOverviewViewModel value) {
            this.value = value;
            // Returning null for a null view model means no listener is bound, rather than one
            // whose onResultSelected would throw.
            return value == null ? null : this;
        }
        @Override
        public void onResultSelected(SearchResultsItem item) {
            // Calls whichever view model was last passed to setValue.
            value.onResultSelected(item);
        }
    }
    @Override
    public final void onPositionClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        dk.lorbelio.p2p.feature.subscriptions.overview.SubscriptionsOverviewViewModel viewModel = this.viewModel;

        // Clicks routed through mClickCallback land here, and sourceId is not checked. With no
        // view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.retry();
        }
    }
}

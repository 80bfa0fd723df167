/*
 * Binds a gifts marketplace page's loading and error state to view visibility and to the item
 * list's bottom padding. The view model's loading and error LiveData, the showLoading flag and the
 * included error layout each have a bit in mDirtyFlags. Setters and change callbacks OR their bit
 * into mDirtyFlags under a lock and request a rebind. executeBindings then updates only the views
 * whose masks match the set bits. invalidateAll sets bit 32, which matches every mask and is the
 * only bit that fills in the error view's texts.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.feature.util.BindingAdapters;

import com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class GiftsMarketplaceBinding extends MarketplaceBinding {

    /**
     * Five binding slots; the static block registers the error layout as an include under root
     * index 0, filling slot 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    private final LoadingView mboundView3;
    /**
     * Bits: 1 loading LiveData, 2 error LiveData, 4 included binding, 8 showLoading, 16 view
     * model, 32 full refresh. Starts at -1 until the constructor's invalidateAll sets it to 32.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"view_screen_cannot_be_loaded_error"}, new int[]{4}, new int[]{R.layout.view_screen_cannot_be_loaded_error});
        sViewsWithIds = null;
    }

    public GiftsMarketplaceBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills the array in the order root, content layout, list, loading view,
        // include, which the casts below rely on.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private GiftsMarketplaceBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 3 is the count of watched local fields, matching ids 0 to 2 in onFieldChange.
        super(dataBindingComponent, view, 3, (ConstraintLayout) bindings[1], (OrientationAwareRecyclerView) bindings[2], (TitleSubtitleBinding) bindings[4]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LoadingView) bindings[3];
        this.mboundView3.setTag(null);
        this.rootLayout.setTag(null);
        this.itemList.setTag(null);
        setContainedBinding(this.headerSection);
        setRootTag(view);
        // Bit 32 makes the first pass set every view, including the include's texts.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeLoadingState((NonNullLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeErrorState((NonNullLiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeErrorViewModel((TitleSubtitleBinding) object, fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards the flags, which setters and observers write and executeBindings reads
        // and clears.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With no bits set here, work may still be pending inside the include.
        return this.headerSection.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops earlier bits, since 32 alone matches every mask in
            // executeBindings.
            this.mDirtyFlags = 32;
        }
        this.headerSection.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // These ids match the ones passed to notifyPropertyChanged in the setters. Any other id
        // returns false.
        if (68 == variableId) {
            setShowLoading((Boolean) variable);
        } else if (176 != variableId) {
            return false;
        } else {
            setViewModel((MarketplacePageViewModel) variable);
        }
        return true;
    }

    public void setShowLoading(boolean showLoading) {
        // isLoading and viewModel are fields of the parent binding.
        this.isLoading = showLoading;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(MarketplacePageViewModel marketplacePageViewModel) {
        this.viewModel = marketplacePageViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        float bottomSpacing;
        long dirtyFlags;
        boolean contentVisible;
        Boolean hasError;
        boolean listVisible;
        LiveData hasErrorData;
        Boolean loading;
        LiveData loadingData;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change during the pass sets
            // fresh bits and causes another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean showLoading = this.isLoading;
        MarketplacePageViewModel marketplacePageViewModel = this.viewModel;
        if ((dirtyFlags & 40) != 0) {
            if ((dirtyFlags & 40) != 0) {
                // Bits 64 and 128 go only into the local copy and are not read again.
                dirtyFlags |= showLoading ? 128 : 64;
            }
            // If showLoading is true, the list's bottom padding is tabbar_height. If false, it is
            // spacing_none.
            bottomSpacing = this.itemList.getResources().getDimension(showLoading ? R.dimen.tabbar_height : R.dimen.spacing_none);
        } else {
            bottomSpacing = 0.0f;
        }
        // 51 is 1, 2, 16 and 32: a change to loading, error or view model.
        if ((51 & dirtyFlags) != 0) {
            // 49 is 1, 16 and 32. On a new view model the observer moves to that model's LiveData.
            // A null model unregisters slot 0.
            if ((dirtyFlags & 49) != 0) {
                if (marketplacePageViewModel != null) {
                    loadingData = marketplacePageViewModel.getLoading();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(0, loadingData);
                if (loadingData != null) {
                    loading = (Boolean) loadingData.getValue();
                } else {
                    loading = null;
                }
                // safeUnbox turns null into false, so with no model or no value the content layout
                // stays visible.
                contentVisible = !ViewDataBinding.safeUnbox(loading);
            } else {
                contentVisible = false;
                loading = null;
            }
            if ((dirtyFlags & 50) != 0) {
                if (marketplacePageViewModel != null) {
                    hasErrorData = marketplacePageViewModel.getHasError();
                } else {
                    hasErrorData = null;
                }
                updateLiveDataRegistration(1, hasErrorData);
                if (hasErrorData != null) {
                    hasError = (Boolean) hasErrorData.getValue();
                } else {
                    hasError = null;
                }
                // Example: hasError true gives listVisible false, and the include is shown through
                // bindVisible.
                listVisible = !ViewDataBinding.safeUnbox(hasError);
            } else {
                listVisible = false;
                hasError = null;
            }
        } else {
            loading = null;
            listVisible = false;
            contentVisible = false;
            hasError = null;
        }
        // The loading view and the content layout use the same value in opposite senses.
        if ((dirtyFlags & 49) != 0) {
            BindingAdapters.bindVisible(this.mboundView3, loading);
            BindingAdapters.setVisible(this.rootLayout, contentVisible);
        }
        if ((dirtyFlags & 40) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.itemList, bottomSpacing);
        }
        if ((50 & dirtyFlags) != 0) {
            BindingAdapters.setVisible(this.itemList, listVisible);
            BindingAdapters.bindVisible(this.headerSection.getRoot(), hasError);
        }
        // The texts are fixed resources, so they are set only on a full refresh.
        if ((dirtyFlags & 32) != 0) {
            this.headerSection.setTitle(getRoot().getResources().getString(R.string.gifts_marketplace_load_error_description));
            this.headerSection.setSubtitle(getRoot().getResources().getString(R.string.gifts_marketplace_load_error_title));
        }
        // The include runs its own pending bindings after this pass.
        ViewDataBinding.executeBindingsOn(this.headerSection);
    }

    private boolean onChangeErrorViewModel(TitleSubtitleBinding marketplaceHeaderBinding, int fieldId) {
        // Only fieldId 0 counts as a change. Bit 4 keeps hasPendingBindings true until the next
        // pass clears it.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeErrorState(NonNullLiveData<Boolean> nonNullLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Bit 2 brings the mask-50 branch back: the list's and the error view's visibility.
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeLoadingState(NonNullLiveData<Boolean> nonNullLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Bit 1 brings the mask-49 branch back: the loading view's and the content layout's
        // visibility.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}

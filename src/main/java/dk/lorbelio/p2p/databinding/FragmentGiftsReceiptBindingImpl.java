package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.GiftsReceiptViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Shows either the receipt scroll view or a loading view. Bits: 1 = loading LiveData, 2 = view
 * model, 4 = full rebind.
 */
public class FragmentGiftsReceiptBindingImpl extends FragmentGiftsReceiptBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * loadingView is held by this class, not the superclass, and is taken from binding index 2.
     */
    private final LoadingView loadingView;
    private long dirtyFlags;

    public FragmentGiftsReceiptBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four bound views: root frame at 0, scroll view at 1, loading view at 2, and the receipt
        // at 3, which is found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private boolean onLoadingChanged(MutableLiveData<Boolean> loading, int fieldId) {
        boolean changed;
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }

                changed = true;
                break;
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the pending bits with 4; mask 7 in executeBindings still includes it.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            case 0:
                changed = this.onLoadingChanged((MutableLiveData)object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        switch(variableId) {
            case 176:
                this.setViewModel((GiftsReceiptViewModel)variable);
                handled = true;
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public void setViewModel(GiftsReceiptViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags = 0L;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        GiftsReceiptViewModel viewModel = this.mViewModel;
        boolean notLoading = false;
        Boolean loading = null;
        // Mask 7 covers all three bits, and any of them refreshes both visibilities.
        long loadingFlags = flags & 7L;
        if (loadingFlags != 0L) {
            LiveData loadingData = null;
            if (viewModel != null) {
                loadingData = viewModel.getLoading();
            }

            // With a null view model, the observer for local field 0 is removed and loading stays
            // null.
            this.updateLiveDataRegistration(0, loadingData);
            if (loadingData != null) {
                loading = (Boolean)loadingData.getValue();
            }

            // A null value counts as not loading, so the scroll view shows.
            notLoading = !ViewDataBinding.safeUnbox(loading);
        }

        if (loadingFlags != 0L) {
            VisibilityAdapter.setVisible(this.loadingView, loading);
            VisibilityAdapter.setVisible(this.scrollView, notLoading);
        }

    }

    private FragmentGiftsReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field: the loading LiveData.
        super(bindingComponent, root, 1, (Receipt)bindings[3], (FrameLayout)bindings[0], (ScrollView)bindings[1]);
        this.dirtyFlags = -1L;
        this.loadingView = (LoadingView)bindings[2];
        this.loadingView.setTag((Object)null);
        this.contentFrame.setTag((Object)null);
        this.scrollView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rGiftsReceipt, 3);
    }
}

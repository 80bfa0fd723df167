package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.p2b.rp.oneoff.SubscriptionsOneOffReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Binds the one-off subscription receipt: the loading LiveData switches between the loader and the
 * receipt's scroll view. Flags: 1 LiveData changed, 2 view model replaced, 4 full refresh, and
 * mask 7 is any of them.
 */
public class FragmentSubscriptionsOneOffReceiptBindingImpl extends RpOneOffReceiptBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.r_receipt, 3);
    }
    private final LoadingView loadingView;
    private long mDirtyFlags = -1L;

    public FragmentSubscriptionsOneOffReceiptBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSubscriptionsOneOffReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, and slot 0 is the loading LiveData. The receipt in slot 3 is found
        // by id.
        super(bindingComponent, root, 1
            , (Receipt) bindings[3]
            , (FrameLayout) bindings[0]
            , (ScrollView) bindings[1]
            );
        this.loadingView = (LoadingView) bindings[2];
        this.loadingView.setTag(null);
        this.container.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so both views get their visibility.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
            return true;
        }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 1. Other ids return false.
     */
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((SubscriptionsOneOffReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SubscriptionsOneOffReceiptViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(176);
        // requestRebind defers the pass, and bit 2 makes it re-read loading from the new view
        // model.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set mid-pass lead to another pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SubscriptionsOneOffReceiptViewModel mViewModel = this.mViewModel;
        Boolean viewLoadingLoading = null;
        LiveData<Boolean> viewModelLoading = null;
        boolean viewLoadingLoadingInverseValue = false;
        if ((dirtyFlags & 7) != 0) {
            if (mViewModel != null) {
                viewModelLoading = mViewModel.getLoadingLiveData();
            }
            // The observer follows the current view model's LiveData. A null view model leaves
            // slot 0 unobserved.
            updateLiveDataRegistration(0, viewModelLoading);


            if (viewModelLoading != null) {
                viewLoadingLoading = viewModelLoading.getValue();
            }
            // safeUnbox maps null to false, so the inverse is true and the scroll view shows until
            // a value arrives.
            viewLoadingLoadingInverseValue = !ViewDataBinding.safeUnbox(viewLoadingLoading);
        }
        if ((dirtyFlags & 7) != 0) {
            BindingAdapters.setVisible(this.loadingView, viewLoadingLoading);
            BindingAdapters.setVisible(this.scrollView, viewLoadingLoadingInverseValue);
        }
    }
}

package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Shows a loading view for the refund receipt and hides the scroll view while loading.
 */
public class FragmentSubscriptionsRefundReceiptBindingImpl extends RefundReceiptBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // r_receipt takes slot 3, after the root frame (0), scroll view (1) and loading view (2).
        sViewsWithIds.put(R.id.r_receipt, 3);
    }
    // views
    @NonNull
    private final LoadingView loadingView;

    public FragmentSubscriptionsRefundReceiptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionsRefundReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: loading in slot 0.
        super(bindingComponent, root, 1
            , (dk.lorbelio.p2p.feature.component.receipt.Receipt) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            );
        // The loading view is held here, not in the parent binding, and is set only from
        // executeBindings.
        this.loadingView = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[2];
        this.loadingView.setTag(null);
        this.frame.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the 0x7 mask, so full invalidation rebinds both views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.activity.general.p2b.rp.refund.SubscriptionsRefundReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable dk.lorbelio.p2p.feature.activity.general.p2b.rp.refund.SubscriptionsRefundReceiptViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 is inside 0x7, so the next pass re-registers on the new model's loading
            // LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelLoadingGetValue = null;
        boolean viewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
        LiveData<java.lang.Boolean> viewModelLoading = null;
        dk.lorbelio.p2p.feature.activity.general.p2b.rp.refund.SubscriptionsRefundReceiptViewModel viewModel = FragmentSubscriptionsRefundReceiptBindingImpl.this.viewModel;

        // 0x7 = loading | viewModel | full invalidation. Every flag this class sets leads to the
        // same rebind.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.getLoadingLiveData()
                    viewModelLoading = viewModel.getLoadingLiveData();
                }
                updateLiveDataRegistration(0, viewModelLoading);


                // A null LiveData or null value unboxes to false, so the scroll view gets true.
                if (viewModelLoading != null) {
                    // read ViewModel.getLoadingLiveData().getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }


                // read !ViewModel.getLoadingLiveData().getValue()
                viewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisible(this.loadingView, viewModelLoadingGetValue);
            // The scroll view gets the opposite of the loading value.
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisible(this.scrollView, viewModelLoadingAndroidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.loadingLiveData
        flag 1 (0x2L): ViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.PosPartialReservationViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Shows mLoadingView while the view model's loading LiveData holds true, and the scroll view
 * otherwise.
 */
public class PosPartialReservationReceiptFragementBindingImpl extends PosPartialReservationReceiptFragementBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.r_receipt, 3);
    }
    private final ConstraintLayout root;
    private final LoadingView mLoadingView;

    /**
     * Dirty bits: 0x1 is the loading value, 0x2 is the view model, and 0x4 is a full rebind.
     */
    private long mDirtyFlags = -1L;

    public PosPartialReservationReceiptFragementBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PosPartialReservationReceiptFragementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 means one observed local field: slot 0, the loading LiveData.
        super(bindingComponent, root, 1, (Receipt) bindings[3]
            , (ScrollView) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.mLoadingView = (LoadingView) bindings[2];
        this.mLoadingView.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PosPartialReservationViewModel mViewModel = this.mViewModel;
        LiveData viewModelLoading = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelLoading = false;
        java.lang.Boolean viewModelLoadingGetValue = null;
        boolean viewModelLoadingGetValueNot = false;

        // 0x7 means the loading value changed, the view model was replaced, or a full rebind is
        // due.
        if ((dirtyFlags & 0x7L) != 0) {
                if (mViewModel != null) {
                    viewModelLoading = mViewModel.getLoading();
                }
                // This also runs when the LiveData is null. Registering null drops the observer
                // left from a previous view model.
                updateLiveDataRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // The value is null until the LiveData has been set.
                    viewModelLoadingGetValue = (java.lang.Boolean) viewModelLoading.getValue();
                }

                // A null value counts as false, so the scroll view is shown until loading is
                // reported.
                androidDatabindingViewDataBindingSafeUnboxViewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);

                viewModelLoadingGetValueNot = !androidDatabindingViewDataBindingSafeUnboxViewModelLoading;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The loading view gets the boxed value, null included. The scroll view gets its
            // unboxed negation, so the two are opposite whenever a value is set.
            BindingAdapters.setVisibility(this.mLoadingView, viewModelLoadingGetValue);
            BindingAdapters.setVisibility(this.scrollView, viewModelLoadingGetValueNot);
        }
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the loading LiveData registered in executeBindings.
                return onLoadingChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveDataObject, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true tells the base class that a rebind is needed.
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 176 is the only variable id here. It carries the view model.
        if (176 == variableId) {
            setReceiptViewModel((PosPartialReservationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReceiptViewModel(PosPartialReservationViewModel ReceiptViewModel) {
        this.mViewModel = ReceiptViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
}

package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.PosFullReservationReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Shows either the loading view or the scroll view, depending on the view model's loading
 * LiveData.
 */
public class PosFullReservationReceiptFragementBindingImpl extends PosFullReservationReceiptFragementBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.r_receipt, 3);
    }

    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final LoadingView mBoundView1;

    public PosFullReservationReceiptFragementBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PosFullReservationReceiptFragementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, which here is the loading LiveData at local id
        // 0.
        super(bindingComponent, root, 1
                , (Receipt) bindings[3]
                , (ScrollView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mBoundView1 = (LoadingView) bindings[2];
        this.mBoundView1.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is loading, bit 1 is viewModel and bit 2 is a full rebind. 4 passes the 0x7
            // mask.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed. Any other id causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((PosFullReservationReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PosFullReservationReceiptViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PosFullReservationReceiptViewModel viewModel = this.viewModel;
        Boolean viewModelGetLoadingValue = null;
        boolean notLoading = false;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Boolean> viewModelLoading = null;
            if (null != viewModel) {
                viewModelLoading = viewModel.getLoading();
            }
            // The observer is re-registered on every pass, so a new view model's LiveData replaces
            // the old one. Passing null drops the observation.
            updateLiveDataRegistration(0, viewModelLoading);
            if (null != viewModelLoading) {
                viewModelGetLoadingValue = viewModelLoading.getValue();
            }
            // A null view model, or a LiveData with no value yet, unboxes to false. notLoading is
            // then true and the scroll view is asked to show.
            notLoading = !ViewDataBinding.safeUnbox(viewModelGetLoadingValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The loading view receives the raw Boolean, which may be null, while the scroll view
            // receives the unboxed inverse.
            VisibilityAdapter.setVisible(this.mBoundView1, viewModelGetLoadingValue);
            VisibilityAdapter.setVisible(this.scrollView, notLoading);
        }
    }
}

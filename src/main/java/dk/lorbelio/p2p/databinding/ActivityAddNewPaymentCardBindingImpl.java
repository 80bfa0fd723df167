package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.feature.util.BindingAdapters;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.card.addnew.AddNewPaymentCardViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Binds the add payment card screen: a loading view over the coordinator layout. Dirty bits: 1 is
 * loading data, 2 is the view model and 4 is a full rebind. Mask 7 reacts to any of them.
 */
public class ActivityAddNewPaymentCardBindingImpl extends CardAddNewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 3);
    }

    public ActivityAddNewPaymentCardBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAddNewPaymentCardBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 1 is the single observed slot, used for the loading data.
        super(dataBindingComponent, view, 1, (LoadingView) bindings[2], (Toolbar) bindings[3], (CoordinatorLayout) bindings[1]);
        this.loader.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.coordinator.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeLoadingState((MutableLiveData) object, fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside mask 7, so a full invalidate refreshes both visibilities.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (176 != variableId) {
            return false;
        }
        setViewModel((AddNewPaymentCardViewModel) variable);
        return true;
    }

    public void setViewModel(AddNewPaymentCardViewModel addNewPaymentCardViewModel) {
        this.viewModel = addNewPaymentCardViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        Boolean loading;
        long dirtyFlags;
        MutableLiveData<Boolean> loadingData;
        boolean contentVisible;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddNewPaymentCardViewModel addNewPaymentCardViewModel = this.viewModel;
        if ((dirtyFlags & 7) != 0) {
            if (addNewPaymentCardViewModel != null) {
                loadingData = addNewPaymentCardViewModel.getLoading();
            } else {
                loadingData = null;
            }
            // Slot 0 must match onFieldChange. Passing null removes the observer when the view
            // model is cleared.
            updateLiveDataRegistration(0, loadingData);
            if (loadingData != null) {
                loading = loadingData.getValue();
            } else {
                loading = null;
            }
            // A null view model or value unboxes to false, so the content is shown and the loading
            // view receives null.
            contentVisible = !ViewDataBinding.safeUnbox(loading);
        } else {
            loading = null;
            contentVisible = false;
        }
        if ((dirtyFlags & 7) != 0) {
            BindingAdapters.bindVisible(this.loader, loading);
            BindingAdapters.setVisible(this.coordinator, contentVisible);
        }
    }

    private boolean onChangeLoadingState(MutableLiveData<Boolean> loadingData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}

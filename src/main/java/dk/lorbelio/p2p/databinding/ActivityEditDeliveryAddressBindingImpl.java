package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.feature.online.delivery.edit.EditDeliveryAddressViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Binds the edit-delivery-address view model. Its single observed value drives the visibility of
 * loadingView.
 */
public class ActivityEditDeliveryAddressBindingImpl extends EditDeliveryAddressBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    // Bits: 0x1 save-enabled data, 0x2 view model, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public ActivityEditDeliveryAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: 0 is contentFrame, 1 is loadingView, 2 is coordinatorLayout. viewsWithIds is
        // null because no id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ActivityEditDeliveryAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed LiveData, registered under local id 0 in executeBindings.
        super(bindingComponent, root, 1
                , (CoordinatorLayout) bindings[2]
                , (LoadingView) bindings[1]
                , (FrameLayout) bindings[0]
        );
        this.rootView.setTag(null);
        this.loadingView.setTag(null);
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes the 0x7 mask, so the first pass reads saveEnabledData and sets
            // loadingView.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((EditDeliveryAddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EditDeliveryAddressViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSaveEnabledData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSaveEnabledData(MutableLiveData<Boolean> SaveEnabledData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copy and clear under the lock, so changes during binding are kept for the next pass.
            this.mDirtyFlags = 0;
        }
        LiveData<Boolean> saveEnabledData = null;
        Boolean saveEnabledDataIsLoading = null;
        EditDeliveryAddressViewModel viewModel = this.viewModel;


        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.saveEnabledData
                saveEnabledData = viewModel.getLoadingState();
            }
            // Re-registering here moves observation to the current view model's saveEnabledData
            // when the view model changes.
            updateLiveDataRegistration(0, saveEnabledData);


            if (saveEnabledData != null) {
                // read viewModel.saveEnabledData.getValue()
                saveEnabledDataIsLoading = saveEnabledData.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The raw Boolean, which may be null, is handed to VisibilityAdapter unchanged.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.loadingView, saveEnabledDataIsLoading);
        }
    }
}

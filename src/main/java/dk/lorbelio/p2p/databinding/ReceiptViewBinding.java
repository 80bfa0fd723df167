/*
 * Binds a receipt screen to a payout receipt view model, switching between a loading indicator and
 * a scrollable receipt according to a LiveData of Boolean. setViewModel stores the model and marks
 * flag 0x2, a change in the observed LiveData marks 0x1 through onFieldChange, and invalidateAll
 * marks 0x4. Any of these requests a rebind. executeBindings then reads the LiveData from
 * getSendingState, re-registers it as observed field 0, and pushes its value to both views. The
 * LiveData has to be re-read on each bind because the view model can be replaced or set to null at
 * any time.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.lorbelio.p2p.feature.util.BindingAdapters;

@SuppressWarnings("unchecked")
public class ReceiptViewBinding extends ReceiptScrollBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the receipt view has an id-based slot (3); the root, the scroll view and the
        // loading view fill slots 0 to 2 by their binding tags, not by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.r_receipt, 3);
    }
    @NonNull
    private final dk.lorbelio.p2p.widget.progress.LoadingView mboundView2;

    public ReceiptViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReceiptViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observer slot 0, which updateLiveDataRegistration
        // and onFieldChange both use for the loading LiveData.
        super(bindingComponent, root, 1
            , (dk.lorbelio.p2p.feature.component.receipt.Receipt) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            );
        // Tags are cleared once the views have been found, so they are no longer marked as binding
        // views.
        this.mboundView2 = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[2];
        this.mboundView2.setTag(null);
        this.container.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full invalidation; because executeBindings tests with mask
                // 0x7, it forces every view to be updated even if no view model or LiveData change
                // happened.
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
        // Only variable id 176 is accepted; any other id leaves the view model untouched and
        // returns false.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.BoxPayOutMobilePayUserReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before the flag is set and the rebind is requested, so the next
     * executeBindings sees the new model. notifyPropertyChanged(176) uses the same id that
     * setVariable accepts.
     */
    public void setViewModel(@Nullable dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.BoxPayOutMobilePayUserReceiptViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingLiveData, int fieldId) {
        // Only fieldId 0 sets the LiveData flag and returns true, and that true is what makes the
        // framework schedule a rebind; any other fieldId is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // sets fresh bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean booleanNotNullVmLoadingVmLoadingValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxBooleanNotNullVmLoadingValue = false;
        java.lang.Boolean viewModelLoadingValue = null;
        dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.BoxPayOutMobilePayUserReceiptViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getSendingState();
                }
                // Runs even when viewModelLoading is null, so a removed or replaced view model
                // drops the observer on the previous LiveData instead of leaving it attached.
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingValue = viewModelLoading.getValue();
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
            booleanNotNullVmLoadingVmLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingValue);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
            androidxDatabindingViewDataBindingSafeUnboxBooleanNotNullVmLoadingValue = !booleanNotNullVmLoadingVmLoadingValue;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The loading view receives the raw Boolean, which may be null, while the scroll view
            // receives the unboxed inverse.
            BindingAdapters.setVisibility(this.mboundView2, viewModelLoadingValue);
            BindingAdapters.setVisible(this.scrollView, androidxDatabindingViewDataBindingSafeUnboxBooleanNotNullVmLoadingValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

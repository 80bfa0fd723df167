/*
 * Binds a receipt screen whose FrameLayout root holds a scroll view, a FrameLayout in slot 2, a
 * view with id loader_frame and a receipt component. It switches between the slot-2 frame and the
 * scroll view based on the view model's loading LiveData. setViewModel stores the view model and
 * flags a rebind. executeBindings then fetches the loading LiveData, observes it at local id 0,
 * and shows the frame while the value is true and the scroll view otherwise. Later value changes
 * come in through onFieldChange, set bit 0x1 and lead back into executeBindings.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceSuccessViewModel;

public class ReceiptsFragmentBinding extends ReceiptLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loader_frame, 3);
        // Only slots 3 and 4 are found by id; slots 0 to 2 come from binding tags in the layout.
        sViewsWithIds.put(R.id.r_receipt, 4);
    }
    private final android.widget.FrameLayout loaderFrame;

    public ReceiptsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReceiptsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, the loading LiveData at local id 0; the root in
        // slot 0 becomes the superclass's container instead of a local field.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (dk.lorbelio.p2p.feature.component.receipt.Receipt) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            );
        this.container.setTag(null);
        // The field named loaderFrame is slot 2; slot 3, the view with id loader_frame, goes to
        // the superclass.
        this.loaderFrame = (android.widget.FrameLayout) bindings[2];
        this.loaderFrame.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Sets the given variable.
     *
     * @param variableId The variable id
     * @param variable The variable value
     * @return {@code true} if the variable was set, {@code false} if the variable doesn't exist in
     *    the layout.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 176 is the only variable id accepted; any other id returns false.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceSuccessViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceSuccessViewModel ViewModel) {
        // Only stores the view model and sets bit 0x2; its loading LiveData is fetched and
        // observed during executeBindings.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x4; every bit is inside the 0x7 mask in executeBindings, so
            // any change recomputes both visibilities.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Case 0 matches the local id passed to updateLiveDataRegistration in executeBindings.
            return onChangeViewModelLoading((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        switch (fieldId) {
            // LiveData changes arrive with field id 0; returning true makes the base class
            // schedule a rebind.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another rebind.
        synchronized(this) {
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvoiceSuccessViewModel viewModel = this.viewModel;
        NonNullLiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        boolean viewModelLoadingGetValue1 = false;
        if ((localDirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                        viewModelLoading = viewModel.getLoadingLiveData();
                    }
                    // Registered again on each pass, so the LiveData of a replacement view model
                    // is observed in place of the old one; null stops observation.
                    updateLiveDataRegistration(0, viewModelLoading);
                    if (viewModelLoading != null) {
                        // read ViewModelLoading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }
                    // read !ViewModelLoading.getValue()
                    viewModelLoadingGetValue1 = !ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
        }

        if ((localDirtyFlags & 0x7L) != 0) {
            // The loader frame gets the raw Boolean and the scroll view gets its negation, so the
            // two are shown in turn.
            VisibilityAdapter.setVisible(this.loaderFrame, viewModelLoadingGetValue);
            VisibilityAdapter.setVisible(this.scrollView, viewModelLoadingGetValue1);
        }
    }
}

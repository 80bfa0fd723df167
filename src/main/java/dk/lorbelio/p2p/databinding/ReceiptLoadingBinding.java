/*
 * Shows either a loading view or the receipt scroll view, depending on a Boolean loading LiveData
 * from the view model. setViewModel and the LiveData observer set bits in mDirtyFlags and request
 * a rebind. executeBindings clears the bits and, on any of them, rereads the value and sets both
 * visibilities from it. Bit 0x1 stands for the loading LiveData, 0x2 for the view model and 0x4
 * for a full invalidation.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import bindingadapter.VisibilityBindingAdapter;

public class ReceiptLoadingBinding extends FragmentSubscriptionsPaymentReceiptBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the receipt is found by id, at slot 3; slots 0 to 2 are the container, the scroll
        // view and the loading view.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.r_receipt, 3);
    }

    // views
    private final dk.lorbelio.p2p.widget.progress.LoadingView mboundView2;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ReceiptLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the bindings array, covering view indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReceiptLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves the single LiveData observer slot, 0, which is used for the loading flag.
        super(bindingComponent, root, 1
                , (dk.lorbelio.p2p.feature.component.receipt.Receipt) bindings[3]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.ScrollView) bindings[1]
        );

        this.mboundView2 = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[2];
        this.mboundView2.setTag(null);

        this.container.setTag(null);

        this.scrollView.setTag(null);

        setRootTag(root);
        // The first pass runs with 0x4, which lies inside mask 0x7, so both visibilities are set
        // at once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only this id is stored; any other id returns false.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.activity.general.p2b.rp.payment.SubscriptionsPaymentReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(dk.lorbelio.p2p.feature.activity.general.p2b.rp.payment.SubscriptionsPaymentReceiptViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside mask 0x7, so the next pass rereads the LiveData and re-registers the
            // observer on the new view model.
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
        // Only fieldId 0 marks the loading bit; any other id reports no change.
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
            // Copying and clearing under the lock lets a change that arrives mid-pass schedule a
            // fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        dk.lorbelio.p2p.feature.activity.general.p2b.rp.payment.SubscriptionsPaymentReceiptViewModel viewModel = this.viewModel;
        // viewModel.getLoadingLiveData()
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoadingLiveData = null;
        // viewModel.getLoadingLiveData().getValue()
        java.lang.Boolean viewModelLoadingLiveDataValue = null;
        // scrollViewVisibility
        boolean scrollViewVisibility = false;

        // Mask 0x7 covers all three bits, so any change rereads the LiveData and updates both
        // views together.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoadingLiveData()
                        viewModelLoadingLiveData = viewModel.getLoadingLiveData();
                    }
                // Moves slot 0 onto the current view model's LiveData, or drops it when there is
                // none.
                updateLiveDataRegistration(0, viewModelLoadingLiveData);


                // With no view model or no LiveData the value stays null.
                if (viewModelLoadingLiveData != null) {
                    // read viewModel.getLoadingLiveData().getValue()
                    viewModelLoadingLiveDataValue = viewModelLoadingLiveData.getValue();
                }


                // read !safeUnbox(viewModel.getLoadingLiveData().getValue())
                scrollViewVisibility = !ViewDataBinding.safeUnbox(viewModelLoadingLiveDataValue);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns null into false. Example: TRUE gives the loader TRUE and the scroll
            // view false, while null gives the loader null and the scroll view true.
            VisibilityBindingAdapter.setVisible(this.mboundView2, viewModelLoadingLiveDataValue);
            VisibilityBindingAdapter.setVisible(this.scrollView, scrollViewVisibility);
        }
    }
}

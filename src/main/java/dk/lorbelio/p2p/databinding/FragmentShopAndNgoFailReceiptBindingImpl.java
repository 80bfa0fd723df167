package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.ShopAndNgoFailReceiptViewModel;
import dk.lorbelio.p2p.feature.component.receipt.Receipt;

/**
 * Binds the ShopAndNgo failure receipt: the view model's ObservableBoolean switches between the
 * loader frame and the scroll view. Flags: 1 observable changed, 2 view model replaced, 4 full
 * refresh.
 */
public class FragmentShopAndNgoFailReceiptBindingImpl extends ShopAndGoReceiptBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loader_frame, 3);
        sViewsWithIds.put(R.id.r_receipt, 4);
    }
    private final android.widget.FrameLayout loaderFrame;
    private long mDirtyFlags = -1L;

    public FragmentShopAndNgoFailReceiptBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentShopAndNgoFailReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, and slot 0 is the ObservableBoolean.
        super(bindingComponent, root, 1
            , (View) bindings[3]
            , (Receipt) bindings[4]
            , (FrameLayout) bindings[0]
            , (ScrollView) bindings[1]
            );
        this.loaderFrame = (FrameLayout) bindings[2];
        this.loaderFrame.setTag(null);
        this.container.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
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
                // This slot holds an ObservableBoolean rather than LiveData, so it is registered
                // with updateRegistration.
                return onChangeObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the only change that marks bit 1.
     */
    private boolean onChangeObservable(ObservableBoolean Observable, int fieldId) {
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
            setViewModel((ShopAndNgoFailReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ShopAndNgoFailReceiptViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ShopAndNgoFailReceiptViewModel mViewModel = this.mViewModel;
        ObservableBoolean viewModelIsLoading = null;
        boolean viewLoadingLoading = false;
        boolean viewLoadingLoadingInverseValue = false;
        if ((dirtyFlags & 7) != 0) {
            if (mViewModel != null) {
                viewModelIsLoading = mViewModel.isLoading();
            }
            // Slot 0 follows the current view model's observable. Null drops the old listener.
            updateRegistration(0, viewModelIsLoading);


            if (viewModelIsLoading != null) {
                // get() returns a primitive, so no unboxing is needed. With no view model the
                // value stays false.
                viewLoadingLoading = viewModelIsLoading.get();
            }
            // Example: isLoading true shows the loader frame and hides the scroll view. False, or
            // no view model, gives the reverse.
            viewLoadingLoadingInverseValue = !viewLoadingLoading;
        }
        if ((dirtyFlags & 7) != 0) {
            BindingAdapters.setVisible(this.loaderFrame, viewLoadingLoading);
            BindingAdapters.setVisible(this.scrollView, viewLoadingLoadingInverseValue);
        }
    }
}

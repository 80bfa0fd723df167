/*
 * Binds an app-switch receipt screen so that the loading LiveData of the payment-details view
 * model switches between a loading view and the scroll view holding the receipt. Replacing the
 * view model or a change in the observed LiveData sets a dirty bit; executeBindings then re-reads
 * the loading value, re-registers the observation and sets both visibilities from opposite values.
 * The receipt view itself is only exposed, not bound.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReceiptBindingImpl extends FragmentAppSwitchReceiptBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the receipt is found by id, at slot 3; slots 1 and 2 are the tagged scroll view and
        // loading view, and slot 0 the root, giving the size 4 passed to mapBindings.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.r_receipt, 3);
    }

    // views
    @NonNull
    private final dk.lorbelio.p2p.widget.progress.LoadingView loadingView;
    /**
     * Bits: 0x1 loading LiveData changed, 0x2 view model replaced, 0x4 full invalidate; the only
     * mask in executeBindings, 0x7, covers all three.
     */
    private long mDirtyFlags = -1L;

    public ReceiptBindingImpl(@Nullable androidx.databinding.DataBindingComponent
                                      bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                4, sIncludes, sViewsWithIds));
    }

    private ReceiptBindingImpl(androidx.databinding.DataBindingComponent
                                       bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observed-field slot used by updateLiveDataRegistration(0, ...)
        // and dispatched in onFieldChange.
        super(bindingComponent, root, 1
                , (dk.lorbelio.p2p.feature.component.receipt.Receipt) bindings[3]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.ScrollView) bindings[1]
        );
        // The loading view is held here rather than in the base class, and is a tagged view like
        // the scroll view, so its tag is cleared as well.
        this.loadingView = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[2];
        this.loadingView.setTag(null);
        this.layoutContainer.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates any pending data-bound expressions that have previously been marked as dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 176 is the binding id of the view model variable
        if (176 == variableId) {
            setAppSwitchModel((dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.PaymentDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAppSwitchModel(@Nullable dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.PaymentDetailsViewModel AppSwitchModel) {
        this.viewModel = AppSwitchModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that variable 176 changed before scheduling the
        // rebind that reads the new model's LiveData.
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        // field id 0 stands for a change of the whole value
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets a change that arrives during the
            // view updates schedule another pass rather than be lost.
            mDirtyFlags = 0;
        }
        dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.PaymentDetailsViewModel appSwitchModel = viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        boolean viewModelNotLoading = false;
        java.lang.Boolean viewModelLoadingGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (appSwitchModel != null) {
                viewModelLoading = appSwitchModel.getLoadingLiveData();
            }
            // Registering a null LiveData drops the previous model's observation, so its loading
            // changes stop dirtying this binding.
            updateLiveDataRegistration(0, viewModelLoading);

            if (viewModelLoading != null) {
                viewModelLoadingGet = viewModelLoading.getValue();
            }
            // Example: a loading value of true gives notLoading false, so the scroll view is
            // hidden and the loading view gets true; a null value unboxes to false, so the scroll
            // view is set visible while the loading view receives the null Boolean itself.
            viewModelNotLoading = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.loadingView, viewModelLoadingGet);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.scrollView, viewModelNotLoading);
        }
    }
}

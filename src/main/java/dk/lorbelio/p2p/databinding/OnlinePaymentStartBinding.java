/*
 * Holds an OnlinePaymentStartViewModel for a layout whose single root FrameLayout has no bound
 * expressions, so a binding pass only clears flags. The view model is stored but never read here,
 * and no LiveData is observed.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.online.payment.start.OnlinePaymentStartViewModel;

public class OnlinePaymentStartBinding extends PaymentStartBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public OnlinePaymentStartBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, for the root container; no views are mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private OnlinePaymentStartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        this.container.setTag(null);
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
            // 0x2 is the only flag this class sets, so hasPendingBindings reports work until the
            // first pass.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 176:

                setViewModel((OnlinePaymentStartViewModel) variable);
                return true;
        }
        return false;
    }

    // Nothing in this layout is bound to the view model
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Stores the view model without setting a flag or requesting a rebind, because no view depends
     * on it.
     */
    public void setViewModel(OnlinePaymentStartViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
}

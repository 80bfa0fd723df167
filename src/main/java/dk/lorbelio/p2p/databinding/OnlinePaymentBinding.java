/*
 * Concrete binding for a screen made of a root ConstraintLayout, a toolbar and a CoordinatorLayout
 * content frame. It binds no values into views. executeBindings only clears the dirty flags,
 * onFieldChange reports no change, and setViewModel just stores the reference.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

public class OnlinePaymentBinding extends ConstraintCoordinatorBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    /**
     * A nonzero value means a pass is pending. Starting at -1 keeps the new binding dirty until
     * its first executeBindings.
     */
    private long dirtyFlags = -1L;

    // views that have an id, mapped to their index in the bindings array
    static {
        // Slot 0 is the tagged root. The ids put the toolbar in slot 1 and the content frame in
        // slot 2, matching the casts in the constructor.
        VIEWS_WITH_IDS.put(R.id.toolbar, 1);
        VIEWS_WITH_IDS.put(R.id.wOnlinePaymentContentFrame, 2);
    }

    public OnlinePaymentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private OnlinePaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No LiveData fields are observed, so onFieldChange has nothing to handle and always
        // returns false.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[1], (CoordinatorLayout) bindings[2]);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(dk.lorbelio.p2p.feature.online.payment.OnlinePaymentViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0
                    ;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean _variablesSet = true;
        // Only id 176 is accepted and routed to setViewModel. Any other id returns false.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.online.payment.OnlinePaymentViewModel) variable);
        } else {
            _variablesSet = false;
        }
        return _variablesSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the same lock that hasPendingBindings uses, so a caller on
        // another thread never sees a half-updated value.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}

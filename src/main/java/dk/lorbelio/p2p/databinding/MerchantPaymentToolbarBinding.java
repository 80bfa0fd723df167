/*
 * Binds the merchant payment toolbar layout: it maps the root ConstraintLayout and the toolbar
 * view and accepts a MerchantPaymentViewModel, but binds no expressions. Its dirty mask only
 * tracks whether a first pass is pending. invalidateAll sets it and executeBindings clears it,
 * while setting the view model neither marks it nor requests a rebind.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.merchant.payment.ui.MerchantPaymentViewModel;

public class MerchantPaymentToolbarBinding extends ActivityMerchantPaymentBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar is found by id and stored in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public MerchantPaymentToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((MerchantPaymentViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(MerchantPaymentViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    private MerchantPaymentToolbarBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // Zero local fields, so onFieldChange has nothing to observe and returns false.
        super(bindingComponent, root, 0, (View) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets bit 2 so the first pass runs and clears the mask.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int field) {
        return false;
    }
}

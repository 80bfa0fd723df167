/*
 * Holds a layout with a ConstraintLayout root and a RecyclerView, which is found by id and passed
 * to the superclass. The binding has no variables, so setVariable stores nothing and
 * executeBindings only clears the dirty state. The constructor's invalidateAll sets 0x1, so the
 * binding reports pending work until the first pass runs.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SmallProductsBinding extends ViewGiftsMarketplaceSmallItemsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // rvSmallProducts is registered at binding index 1, which is the slot cast to RecyclerView
        // in the private constructor.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.rvSmallProducts, 1);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SmallProductsBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // mapBindings fills 2 slots: the root at 0 and the id-mapped RecyclerView at 1.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        2,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private SmallProductsBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root is held only so its tag can be cleared before the binding tags it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, this bit only makes hasPendingBindings return true until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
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
        // Returns true for every id without storing anything, so any variable is reported as
        // accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags so hasPendingBindings turns false; no view is written, because nothing
        // is bound.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

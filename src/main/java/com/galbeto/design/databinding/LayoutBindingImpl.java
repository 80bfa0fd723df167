/*
 * Binds a layout that has no variables and whose single mapped view is its ConstraintLayout root.
 * The constructor clears the root's tag, attaches the binding to the root and requests one pass.
 * Every pass only resets the dirty bit.
 */
package com.galbeto.design.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutBindingImpl extends LayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    private final ConstraintLayout layout;

    private long dirtyFlags = -1L;
    public LayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // viewsWithIds is null, so the one slot is filled from the root's tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    private LayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.layout = (ConstraintLayout) bindings[0];
        this.layout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int dirty) {
        // With localFieldCount 0, no observables are registered, so this never reports a change.
        return false;
    }

    @Override
    public boolean setVariable(int variable, Object value) {
        // Returns true for every id without storing the value, so no variable ever marks this
        // binding dirty.
        return true;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound here, only the pending flags are cleared
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}

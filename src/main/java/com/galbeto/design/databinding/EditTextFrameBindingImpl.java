/*
 * Builds the concrete binding for the edit-text frame layout: mapBindings finds five id-keyed
 * views and fills a six-slot array whose slot 0 is the root ConstraintLayout, and the private
 * constructor casts slots 1 to 5 into the parent's fields. With no variables, the dirty flag only
 * records that a rebind was asked for, and executeBindings resets it without touching the views.
 */
package com.galbeto.design.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class EditTextFrameBindingImpl extends EditTextFrameBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers decide which field each view reaches: etMessageText goes to slot 1 and
        // becomes editText, ivSelectedImage in slot 4 becomes leadingIcon, and ivPickImage in slot
        // 3 becomes trailingIcon.
        sViewsWithIds.put(com.galbeto.design.R.id.etMessageText, 1);
        sViewsWithIds.put(com.galbeto.design.R.id.wButtons, 2);
        sViewsWithIds.put(com.galbeto.design.R.id.ivPickImage, 3);
        sViewsWithIds.put(com.galbeto.design.R.id.ivSelectedImage, 4);
        sViewsWithIds.put(com.galbeto.design.R.id.pbMessageImageLoader, 5);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final ConstraintLayout rootLayout;

    public EditTextFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 6 covers the highest slot used, 5, plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EditTextFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single pending bit makes hasPendingBindings() report work until the next executeBindings() call.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }

}

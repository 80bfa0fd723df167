/*
 * Binds a layout of a root ConstraintLayout and five child views (a details container, a bank
 * image, title and description texts and a confirm button) to the base binding's fields, and
 * accepts one view-model variable. No expression reads the view model, so a rebind only clears the
 * dirty flag, which keeps hasPendingBindings true from construction until the first
 * executeBindings.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ConfirmDetailsBindingImpl extends FirstAccountBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to its slot in the array mapBindings fills; slot 0 is the
        // root, so the highest slot, 5, fits the array size of 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wDetails, 1);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivBank, 2);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvTitle, 3);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvDescription, 4);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.bConfirm, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so the binding counts as pending before invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public ConfirmDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent
                                             bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                6, sIncludes, sViewsWithIds));
    }

    private ConfirmDetailsBindingImpl(androidx.databinding.DataBindingComponent
                                              bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the binding marker mapBindings used to locate the root layout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind so the first frame goes through
        // executeBindings.
        invalidateAll();
    }

    /**
     * Invalidates any pending data-bound expressions that have previously been marked as dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
            setFirstAccountViewModel((dk.lorbelio.p2p.feature.card.addnew.sendingaccount.firstaccount.FirstAccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model without setting a dirty bit or requesting a rebind, in line with
     * executeBindings having nothing to update.
     */
    public void setFirstAccountViewModel(@Nullable dk.lorbelio.p2p.feature.card.addnew.sendingaccount.firstaccount.FirstAccountViewModel FirstAccountViewModel) {
        this.viewModel = FirstAccountViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Nothing to execute
    }
}

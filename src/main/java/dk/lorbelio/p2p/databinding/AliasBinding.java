/*
 * Binds the alias-settings layout by finding its root ConstraintLayout and toolbar and accepting a
 * ChangeAliasViewModel as its one variable. It observes nothing, so executeBindings writes to no
 * view and only clears the dirty flags. The public constructor maps the layout into a two-slot
 * array and hands it to the private constructor, which passes the toolbar to the superclass and
 * schedules the first rebind.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.settings.alias.ChangeAliasViewModel;

public class AliasBinding extends AliasSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    // Dirty bits: 2 rebind everything
    private long mDirtyFlags = -1L;

    static {
        // Puts the toolbar in slot 1 of the bindings array, leaving slot 0 for the root layout the
        // private constructor reads.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
    }

    public AliasBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 the field starts with.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller knows the variable was not taken; a value of
        // the wrong type makes the cast below throw.
        if (176 != variableId) {
            return false;
        }
        setAliasViewModel((ChangeAliasViewModel) variable);
        return true;
    }

    public void setAliasViewModel(ChangeAliasViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // No view reads from the view model, so a rebind has nothing to write and only resets
            // the flags.
            this.mDirtyFlags = 0;
        }
    }

    private AliasBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 gives the superclass no observable fields to track, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0, (Toolbar) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

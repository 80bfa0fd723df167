package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessViewModel;

/**
 * Expressionless binding: only id 176 is accepted, and executeBindings only resets the flags.
 */
public class ActivityRegainAccessBindingImpl extends RegainAccessBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar is found by id at bindings index 1. Index 0 is the root layout handed to the
        // superclass.
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    private long dirtyFlags = -1L;

    public ActivityRegainAccessBindingImpl(DataBindingComponent bindingComponent, View root) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int field) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((RegainAccessViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(RegainAccessViewModel viewModel) {
        // Stores the view model without marking anything dirty, so no rebind follows from this
        // call alone.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    private ActivityRegainAccessBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[1]);

        // rootLayout is assigned by the superclass constructor, so its tag can only be cleared
        // after super returns.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // dirtyFlags starts at -1L, so pending work is reported until this first pass runs.
        invalidateAll();
    }
}

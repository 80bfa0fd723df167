/*
 * Wires a header layout with a text view and three buttons into ThreeButtonBinding without binding
 * any data. The public constructor locates the views by id with mapBindings and passes them to the
 * superclass. Dirty flags are set and cleared as ViewDataBinding expects, but executeBindings only
 * clears them, so no view is ever updated from here.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ToggleHeaderBinding extends ThreeButtonBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All four views are found by id into slots 1 to 4 of a five-slot array, so only the root
        // in slot 0 needs its tag cleared after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_toggle_header, 1);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.b_backend, 2);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.b_on, 3);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.b_off, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ToggleHeaderBinding(DataBindingComponent mainComponent, View root) {
        this(mainComponent, root, mapBindings(mainComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToggleHeaderBinding(DataBindingComponent mainComponent, android.view.View root, Object[] bindings) {
        // Arguments go as b_backend, b_off, b_on, then the header text, taken from slots 2, 4, 3
        // and 1.
        super(mainComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all this does; it ends the pending state that the constructor's
        // invalidateAll started.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

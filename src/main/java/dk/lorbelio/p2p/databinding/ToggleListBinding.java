/*
 * Concrete binding over SuggestionsListBinding that maps a layout's views into the parent's fields
 * and tracks pending rebinds with one dirty flag. The public constructor collects the views by id,
 * the private one passes them up, tags the root and marks everything dirty. executeBindings later
 * clears that flag, and hasPendingBindings reports whether the flag is still set.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

public class ToggleListBinding extends SuggestionsListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the array built by mapBindings: root to 1, tvHeader to 2,
     * rvToggles to 3. Slot 0 is left for the root view, which is why four slots are requested.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.tvHeader, 2);
        sViewsWithIds.put(R.id.rvToggles, 3);
    }

    // views
    private final ConstraintLayout root;

    /**
     * Dirty mask: non-zero means a rebind is pending. invalidateAll sets it to 1 and
     * executeBindings resets it to 0; it is read and written only under the instance lock.
     */
    private long p2pTxDirty = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            p2pTxDirty = 1L;
        }
        // Called outside the lock, so the rebind request does not hold the monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (p2pTxDirty != 0) {
                return true;
            }
        }

        // Reached only when the mask is 0, which happens after executeBindings has run.
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        // Returns true for any id and variable and stores nothing.
        return true;
    }

    public ToggleListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToggleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 3 and 2 go to the parent as ConstraintLayout, RecyclerView and TextView,
        // following sViewsWithIds; 0 is passed as the local field count because no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
        );
        // Slot 0 holds the root view given to the public constructor, kept here as a
        // ConstraintLayout.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view after mapBindings has used the tags to locate views.
        this.root.setTag(null);
        // Uses the constructor's View parameter, not the field, so the root view is associated
        // with this binding.
        setRootTag(root);
        // Marks the binding dirty at once so that the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Always false, matching the zero local field count: no observed field can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the dirty mask; no view values are set in this method.
            p2pTxDirty = 0;
        }
    }
}

/*
 * Binds a layout made only of a root LinearLayout for ViewActivitiesLoadErrorBinding; no child
 * view is looked up by ID and nothing is observed. The root is tagged and the usual
 * pending-binding cycle runs once after construction.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

@SuppressWarnings("unchecked")
public class LinearBinding extends ViewActivitiesLoadErrorBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no child view is looked up by ID, so mapBindings returns a one-slot array
     * holding only the root.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * All bits are set at first. invalidateAll then narrows it to 0x1 and executeBindings resets
     * it to zero, after which hasPendingBindings returns false.
     */
    private long dirtyFlags = -1;
    public LinearBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, viewIdMap));
    }
    private LinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is told there are zero observable fields, so every local field ID falls
        // to the default and reports no change.
        switch (localFieldId) {
            default:
                return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

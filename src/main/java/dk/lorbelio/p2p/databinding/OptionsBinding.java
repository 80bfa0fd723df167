/*
 * Concrete binding for a bottom sheet holding a RecyclerView of options inside a root
 * ConstraintLayout. It binds nothing. It observes no fields, executeBindings only clears the dirty
 * flag, and setVariable returns true for any id without storing anything.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.mobilepay.R;

public class OptionsBinding extends BottomSheetListOptionsBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    // views
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    // views that have an id, mapped to their index in the bindings array
    static {
        // Only the RecyclerView is found by id, in slot 1. Slot 0 is the tagged root layout, so
        // mapBindings needs two slots.
        VIEWS_WITH_IDS.put(R.id.rvOptions, 1);
    }

    public OptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private OptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        // The root's binding tag is cleared once its reference has been taken from the bindings
        // array.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0
                    ;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because the full-rebind flag is the only state this binding
            // tracks.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean _variablesSet = true;
        return _variablesSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}

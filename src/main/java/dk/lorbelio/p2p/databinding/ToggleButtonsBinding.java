/*
 * Binds a two-button toggle layout with a header text and on and off buttons, all located by id;
 * the layout declares no variables and no observed values. The constructor passes the buttons and
 * header to the base class and keeps the root ConstraintLayout for itself. The single dirty bit
 * only lets hasPendingBindings report work until executeBindings clears it.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToggleButtonsBinding extends TwoButtonBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The header is at index 1, the on button at 2 and the off button at 3, with the root at index
     * 0. The constructor's casts rely on these positions.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvToggleHeader, 1);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.bOn, 2);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.bOff, 3);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ToggleButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ToggleButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 (bOff) is passed first, then index 2 (bOn), then the header at index 1, in the
        // base class's parameter order.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (Button) bindings[2]
                , (android.widget.TextView) bindings[1]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 makes hasPendingBindings return true until the next
                // executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        // this layout declares no variables, so every id is reported as handled
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, clearing the flag is the whole pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

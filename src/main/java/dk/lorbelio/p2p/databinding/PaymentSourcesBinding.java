/*
 * Binds a payment sources list layout that declares no variables and no observed values. The
 * constructor only locates the loading layout, title, close button, message and list views by id
 * and hands them to the base class. The dirty flag exists only so that hasPendingBindings reports
 * a pending pass until executeBindings runs once. executeBindings clears the flag without touching
 * any view.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PaymentSourcesBinding extends ListBinding {

    /**
     * There are no included layouts. Views are found only by id through viewsWithIds, with the
     * root at index 0.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.loadingLayout, 1);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvTitle, 2);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivClose, 3);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvMessage, 4);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.rvPaymentSourcesList, 5);
    }

    private long dirtyFlags = -1;

    public PaymentSourcesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private PaymentSourcesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are declared, which matches onFieldChange always returning false.
        // bindings[0], the root LinearLayout, is passed to the base class as the container.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[3]
                , (View) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 marks one pending pass, which executeBindings clears.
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

/*
 * Binds a layout whose root FrameLayout holds one dashed-line ImageView and has no variables. The
 * constructor maps the views into a two-slot array and passes the image to the parent binding. It
 * then tags the root and calls invalidateAll, which sets the single dirty bit and requests a
 * rebind. The rebind's executeBindings only clears that bit, so hasPendingBindings turns false
 * after the first pass.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

public class DashedLineBinding extends ImageOnlyBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // The view with this id lands in slot 1 of the mapped array, and slot 0 holds the root
        // FrameLayout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ivDashedLine, 1);
    }
    private final android.widget.FrameLayout containerLayout;

    public DashedLineBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private DashedLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
            );
        this.containerLayout = (android.widget.FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, and setting it marks the whole
                // layout for rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Nothing is stored for any id, because the layout has no variables to receive.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so the rebind only clears the pending flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // full-rebind bit only; this layout has no variables
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Ties a linear layout holding two edit texts and a frame layout to the superclass's view fields,
 * with no bound variables. Construction maps the views, clears the root tag and schedules one
 * binding pass. That pass has nothing to write, so executeBindings only clears the pending flag,
 * and hasPendingBindings then returns false.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public class PrefixNumberInputBinding extends EditTextPairBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three ids fill slots 1 to 3, and the root takes slot 0, which gives the array size 4
     * used below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.etPrefix, 1);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wDivider, 2);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.etNumber, 3);
    }
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public PrefixNumberInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PrefixNumberInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views in this order: slot 3, then slot 1, then the slot-2
        // frame layout.
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (EditText) bindings[1]
            , (FrameLayout) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, and it just marks that a pass is due.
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
        // Returns true for any id without storing the value, since this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole pass; without it hasPendingBindings would keep
            // reporting pending work.
            mDirtyFlags = 0;
        }
    }
}

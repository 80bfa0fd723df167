/*
 * Binds a layout whose ConstraintLayout root holds five views found by id (an image, a title, a
 * body, an allow button and a not-now text) and passes them to the ReceiptItemBinding superclass.
 * There are no variables and no observed fields, so a rebind only clears the single dirty bit set
 * by invalidateAll.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

public class PermissionBinding extends ReceiptItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array from mapBindings: image 1, title 2, body 3, allow button 4,
        // not-now text 5, with the root at 0.
        sViewsWithIds.put(R.id.ivPermissionImage, 1);
        sViewsWithIds.put(R.id.tvPermissionTitle, 2);
        sViewsWithIds.put(R.id.tvPermissionBody, 3);
        sViewsWithIds.put(R.id.bAllowPermission, 4);
        sViewsWithIds.put(R.id.tvNotNow, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PermissionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 is the slot count: the root plus the five views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PermissionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order: button 4, image
        // 1, not-now 5, body 3, title 2; the 0 means no fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root is kept locally, and its tag is cleared after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * This layout declares no variables; every id is reported as set.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI.
     */
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only dirty bit; executeBindings resets it to 0 and binds nothing, after
            // which hasPendingBindings reports false.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

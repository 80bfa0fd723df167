/*
 * Binding for a fixed "no shops found" card: a CardView holding a pin image and a text, inside a
 * FrameLayout root. It has no variables, so executeBindings sets no view and only clears the
 * pending flag set by invalidateAll.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import dk.lorbelio.mobilepay.R;

public class NoShopsFoundBinding extends CardItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * The three child views are found by id in slots 1 to 3. The root fills slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvNoShopsFoundPin, 1);
        sViewsWithIds.put(R.id.ivNoShopsFoundPin, 2);
        sViewsWithIds.put(R.id.tvNoShopsFound, 3);
    }

    private long mDirtyFlags = -1;
    private final FrameLayout rootLayout;

    public NoShopsFoundBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NoShopsFoundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag after mapBindings has found it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, bit 0 is the only flag and it stands for a full rebind.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId without storing anything, so callers never see a
        // variable rejected.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

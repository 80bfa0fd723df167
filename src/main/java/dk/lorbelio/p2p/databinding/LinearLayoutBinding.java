/*
 * Binds a layout made of one LinearLayout that has no variables and no observed values, so the
 * dirty flag only records whether the first, empty binding pass has run.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearLayoutBinding extends EmptyContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final LinearLayout mLayoutContainer;

    public LinearLayoutBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings collects a single view, the root LinearLayout, into slot 0; there are no
        // includes or id-only views, so both lookup tables are null.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, LinearLayoutBinding.sIncludes, LinearLayoutBinding.sViewsWithIds));
    }

    private LinearLayoutBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // 0 observable slots, which is why onFieldChange always returns false.
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        this.mLayoutContainer = (LinearLayout) array[0];
        this.mLayoutContainer.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Accepts every variable id and returns true, although nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; afterwards hasPendingBindings reports false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}

/*
 * Binds a list row whose root view is a ListItemView. A BorderStyle set through
 * setCornerRounding(), or through setVariable() with id 25, is kept in mItemModel, marks dirty bit
 * 1 and requests a rebind. The next executeBindings() pass then hands that value to the root's own
 * setCornerRounding(). The icon, title, subtitle, chevron and divider views are only looked up and
 * passed to the superclass; no value is bound to them here.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;

public class ListItemViewBinding extends ListItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the corner rounding changed and bit 2 means a full refresh; the starting -1 is
     * replaced by 2 when the constructor calls invalidateAll().
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot that mapBindings() fills for that view; slot 0 holds the root,
        // which is why 6 slots are requested below.
        sViewsWithIds.put(R.id.ivItemIcon, 1);
        sViewsWithIds.put(R.id.tvItemTitle, 2);
        sViewsWithIds.put(R.id.tvItemSubtitle, 3);
        sViewsWithIds.put(R.id.ivChevron, 4);
        sViewsWithIds.put(R.id.vDivider, 5);
    }

    public ListItemViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (View) bindings[5], (ListItemView) bindings[0]);
        this.listItem.setTag((Object) null);
        this.setRootTag(root);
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
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (25 == variableId) {
            this.setCornerRounding((BorderStyle) variable);
        } else {
            // Unknown ids return false so the caller can tell the variable was not applied.
            handled = false;
        }

        return handled;
    }

    public void setCornerRounding(@Nullable BorderStyle CornerRounding) {
        this.mItemModel = CornerRounding;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BorderStyle mItemModel = this.mItemModel;

        // Mask 3 covers both bits: after setCornerRounding() flags is 1, after invalidateAll() it
        // is 2, and either way the current value, null included, is pushed to the root.
        if ((flags & 3L) != 0L)
            this.listItem.setCornerRounding(mItemModel);
    }
}

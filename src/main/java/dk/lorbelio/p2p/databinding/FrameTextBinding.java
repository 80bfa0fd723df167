/*
 * Shows one nullable string in a single TextView inside a FrameLayout. setText stores the string
 * in the inherited label field, sets dirty bit 1 and requests a rebind, while invalidateAll sets
 * bit 2 instead. executeBindings snapshots and clears the flags under the lock, then copies label
 * into titleView when either bit was set.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FrameTextBinding extends LabelValueBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * A value of -1 has every bit set, so a pass is pending from construction.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRootLayout;

    public FrameTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Id 58 is both the variable routed here and the property id that setText notifies.
        if (58 == variableId) {
            setText((String) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public void setText(@Nullable String text) {
        this.label = text;
        synchronized (this) {
            // OR keeps any bit already set, such as the invalidateAll bit 2, until the next pass.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a setText that runs after this point sets
            // bit 1 again and gets its own pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String label = this.label;
        // Mask 3 covers bit 1 from setText and bit 2 from invalidateAll. For example, after a lone
        // setText the flags are 1, and 1 & 3 is nonzero, so the text is written.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, label);
        }
    }

    private FrameTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the text view and slot 0 the root FrameLayout.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

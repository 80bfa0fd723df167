/*
 * Shows one nullable string in the TextView of a LinearLayout. setText stores it in the inherited
 * value field, sets bit 1, notifies property 141 and requests a rebind, while invalidateAll sets
 * bit 2. executeBindings snapshots and clears the flags, then writes value to mTextView when
 * either bit is set. Unlike the sibling bindings, this class holds the text view in its own field
 * instead of passing it to the superclass.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SingleTextBinding extends ValueBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final TextView mTextView;

    public SingleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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
        // Any other variable id returns false and leaves value unchanged.
        if (141 == variableId) {
            setText((String) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public void setText(@Nullable String text) {
        this.value = text;
        synchronized (this) {
            // OR keeps a pending invalidateAll bit until the pass runs.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and reset happen under one lock, so a concurrent setText is either included
            // in this pass or triggers the next one.
            this.mDirtyFlags = 0L;
        }
        String value = this.value;
        // Mask 3 covers setText (1) and invalidateAll (2). For example, after only invalidateAll
        // the flags are 2, and the current value, possibly null, is written.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.mTextView, value);
        }
    }

    private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Slot 1 is the text view and slot 0 the root.
        this.mTextView = (TextView) bindings[1];
        this.mTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

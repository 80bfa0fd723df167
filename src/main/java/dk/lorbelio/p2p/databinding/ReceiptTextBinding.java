/*
 * Binds one String variable to a layout whose root is itself the only TextView. setText stores the
 * string in the superclass field value, sets bit 0x1 and requests a rebind. executeBindings copies
 * value into the TextView whenever that bit or the full-refresh bit 0x2 is set.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ReceiptTextBinding extends StringValueBinding {

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because the root is the only view, so no id lookup is needed.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.TextView textView;
    private long mDirtyFlags = -1L;


    public ReceiptTextBinding(DataBindingComponent bindingComponent, View root) {
        // A single slot, holding the root TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ReceiptTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Neither observable fields nor child views are passed to the superclass.
        super(bindingComponent, root, 0
            );
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 161 is the only variable handled. A non-String value fails the cast, and any other id
        // returns false.
        if (161 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(@Nullable java.lang.String Text) {
        this.value = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String text = null;
        // value is read after the flags were cleared. A setText that arrives meanwhile may be
        // written in this pass and written again on the pass its own bit triggers.
        text = ReceiptTextBinding.this.value;

        // 0x3 covers both bits. A null value is passed to the TextView as null text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}

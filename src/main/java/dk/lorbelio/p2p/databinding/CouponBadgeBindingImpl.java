package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds one String into textView. Dirty bits: 1 = text set, 2 = full rebind requested by
 * invalidateAll.
 */
public class CouponBadgeBindingImpl extends TextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout frameLayout;
    private long dirtyFlags;

    public CouponBadgeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two bound views: index 0 is the FrameLayout root and index 1 is the TextView passed to
        // the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites the bits rather than ORing them, so a pending text bit is dropped.
            // Bit 2 alone still rewrites the text.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        switch(variableId) {
            // Any other variable id is not handled, and false is returned.
            case 156:
                this.setText((String)variable);
                handled = true;
                break;
            default:
                handled = false;
        }

        return handled;
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(156);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags = 0L;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String text = this.text;
        // Mask 3 is text bit 1 plus full-rebind bit 2. Either bit pushes the current text, even
        // when it is null.
        long textFlags = flags & 3L;
        if (textFlags != 0L) {
            TextViewBindingAdapter.setText(this.textView, text);
        }

    }

    private CouponBadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[1]);
        // All bits are set until invalidateAll below narrows them to the full-rebind bit.
        this.dirtyFlags = -1L;
        this.frameLayout = (FrameLayout)bindings[0];
        // The layout tags are only needed by mapBindings, so they are cleared once the views are
        // resolved.
        this.frameLayout.setTag((Object)null);
        this.textView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}

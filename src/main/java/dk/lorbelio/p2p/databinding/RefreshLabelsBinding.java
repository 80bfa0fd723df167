/*
 * Binds two strings into two text views: subtitle goes to labelView and title goes to valueView.
 * Each setter stores its value in the inherited field, sets its dirty bit (subtitle 0x1, title
 * 0x2) and requests a rebind. executeBindings then takes and clears the bits under the lock. It
 * writes only the views whose bit, or the full-rebind bit 0x4, is set. The constructor calls
 * invalidateAll, so the first pass writes both views.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RefreshLabelsBinding extends TitleSubtitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the tvRefresh id to binding slot 3, which the constructor hands to the superclass as
     * its TextView.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout container;
    private final TextView labelView;
    private final TextView valueView;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvRefresh, 3);
    }

    public RefreshLabelsBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills a four-slot array: slot 0 is the root, slots 1 and 2 are the label and
        // value views, and slot 3 is the view found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RefreshLabelsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        this.valueView = (TextView) bindings[2];
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step keeps any bit that a setter sets
        // during this pass for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String subtitleget = this.subtitle;
        java.lang.String titleget = this.title;
        // Example: after setTitle alone the flags are 0x2. 0x2 & 0x5 is zero, so labelView is
        // skipped, while 0x2 & 0x6 is non-zero, so valueView is written.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, subtitleget);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, titleget);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A value of the wrong type throws ClassCastException.
        if (49 == variableId) {
            setSubtitle((String) variable);
        } else if (12 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(final String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
}

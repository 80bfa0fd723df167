/*
 * Puts a title and a subtitle string into two TextViews of a tile card layout. Each setter stores
 * its value, sets one dirty bit and schedules a rebind. executeBindings then writes only the text
 * whose own bit, or the full-invalidation bit, is set. No observable fields are registered, so
 * onFieldChange has nothing to handle.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.widget.imageview.LoadingImageLayout;

public class TileBinding extends ImageCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is title, bit 2 is subtitle and bit 4 is a full invalidation. The constructor's
     * invalidateAll call replaces the initial -1 with 4.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBackground, 3);
        sViewsWithIds.put(R.id.wTile, 4);
        sViewsWithIds.put(R.id.ivBottomEdge, 5);
    }

    public TileBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the length of the bindings array, slots 0 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0], (ImageView) bindings[3], (ImageView) bindings[5], (TextView) bindings[2], (TextView) bindings[1], (LoadingImageLayout) bindings[4]);
        this.card.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The first pass writes both texts, which are null until the setters are called.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 159 sets the title and id 154 sets the subtitle. These are the same ids the setters
        // notify, and any other id returns false.
        if (159 == variableId) {
            setTitle((String) variable);
        } else if (154 == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and cleared under the lock, so a setter called during binding
            // sets fresh bits for another pass.
            this.mDirtyFlags = 0;
        }
        String title = this.mTitle;
        String subtitle = this.mSubtitle;
        // 6 is 4|2 and 5 is 4|1. For example, calling only setSubtitle leaves flags at 2: 2 & 6 is
        // non-zero and 2 & 5 is zero, so only the subtitle is rewritten.
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

}

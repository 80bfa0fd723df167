/*
 * Shows an icon, a title and a subtitle, each driven by its own variable, in a layout mapped into
 * four slots. A setter stores its value in an inherited field, sets its dirty bit, notifies
 * observers under that variable's id and requests a rebind. executeBindings then snapshots and
 * clears the flags and writes only the views whose own bit, or the full-rebind bit, is set.
 */
package dk.lorbelio.p2p.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleSubtitleIconBinding extends ViewBadgeInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex = null;
    // bit 0: icon, bit 1: title, bit 2: subtitle, bit 3: full rebind
    private long dirtyFlags = -1L;

    public TitleSubtitleIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 is the container, slot 1 the image, and slots 2 and 3 the two text
        // views, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdToIndex));
    }
    private TitleSubtitleIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone forces a full pass, because every mask in executeBindings (9, 0xa, 0xc)
            // includes it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 53, 3 and 13 match those each setter passes to notifyPropertyChanged; any other id
        // returns false.
        if (53 == variableId) {
            setIcon((Drawable) variable);
        }else if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }else if (13 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable Drawable Icon) {
        // A null drawable is stored like any other value and passed to the image view on the next
        // pass.
        this.mIcon = Icon;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setter that runs mid-pass
            // leaves a new bit for the next rebind.
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Drawable iconDrawable = mIcon;
        String titleText = mTitle;
        String subtitleText = mSubtitle;
        // Example: after only setTitle the flags are 2, so 2 & 0xa = 2 writes the title, while 2 &
        // 9 and 2 & 0xc are 0 and the image and subtitle keep their current content.
        long titleChanged = 0xaL & localDirtyFlags;
        long subtitleChanged = localDirtyFlags & 0xcL;
        if ((9L & localDirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, iconDrawable);
        }
        if (titleChanged != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if (subtitleChanged != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so a field change never marks anything dirty.
        return false;
    }
}

/*
 * Writes the string passed to setImageUrl into a TextView inside a FrameLayout that also holds an
 * image view. setImageUrl stores the string in the inherited mText field, sets bit 1 and requests
 * a rebind, while invalidateAll sets bit 2. executeBindings writes mText as the text of textView
 * when either bit is set. The image view is only located by id and receives nothing here.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.mobilepay.R;

public class UserImageBinding extends ImageTextFrameBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivUserImage, 2);
    }

    private long mDirtyFlags = -1L;

    public UserImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
        // Id 110 routes to setImageUrl and is also the property id it notifies. Other ids return
        // false.
        if (110 == variableId) {
            setImageUrl((String) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public void setImageUrl(@Nullable String imageUrl) {
        // The string is kept as text; nothing in this class loads it as an image.
        this.mText = imageUrl;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so a single pass uses one value throughout.
        String imageUrl = UserImageBinding.this.mText;
        // Mask 3 covers bit 1 from setImageUrl and bit 2 from invalidateAll.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, imageUrl);
        }
    }

    private UserImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the image view found by id, slot 1 the text view, and slot 0 the FrameLayout
        // root, which becomes container.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1], (FrameLayout) bindings[0]);
        this.textView.setTag(null);
        // The root is held only as container, so its tag is cleared through that field.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Binds an image inside a frame layout to a single string variable, the image path.
 * setMainframeImageId stores the path, marks flag 0x1 and requests a rebind, while invalidateAll
 * sets flag 0x2 instead. executeBindings snapshots and clears those flags. It applies outline
 * clipping only on a full invalidate and loads the image whenever either flag is set.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FrameImageBinding extends ReceiptAttachedImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout frameLayout;

    public FrameImageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, mapBindings finds the 2 views through their tags: index 0 is the root
        // frame and index 1 is the image view handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FrameImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.attachedImage.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for everything, so it replaces rather than ORs. Any pending 0x1 is
                // covered, because executeBindings also reloads the image on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 98 is the id setMainframeImageId reports. Other ids return false.
        if (98 == variableId) {
            setMainframeImageId((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainframeImageId(@Nullable java.lang.String ImagePath) {
        this.imagePath = ImagePath;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset inside the lock, so a path set while bindings run re-marks
        // 0x1 and is applied on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String receiptAttachedImageImagePath = this.imagePath;

        if ((dirtyFlags & 0x2L) != 0) {

            dk.lorbelio.p2p.feature.util.BindingAdapters.setClipToOutline(this.attachedImage, java.lang.Boolean.valueOf(true));
        }
        // Mask 0x3 covers both bits. After setMainframeImageId alone the flags are 0x1, so 0x1 &
        // 0x3 is nonzero and the image reloads, while the 0x2 check above skips clipping.
        if ((dirtyFlags & 0x3L) != 0) {

            dk.lorbelio.p2p.feature.util.BindingAdapters.loadImageUrl(this.attachedImage, receiptAttachedImageImagePath);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): imagePath
    flag mapping end*/
}

/*
 * Binds three optional variables to a row of two icons and a label. iconResId tints the left icon,
 * the drawable fills the right icon, and title sets the label text. Each setter stores its value,
 * ORs its own bit into mDirtyFlags, notifies the property change and requests a rebind.
 * executeBindings then updates only the views whose bits are set, and bit 0x8 from invalidateAll
 * updates all three.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

public class PaymentIconBinding extends IconTextBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // view holder dirty flags
    private long mDirtyFlags = -1L;

    public PaymentIconBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots with no id map or includes, so the root and the three child views are all
        // found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PaymentIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, which is why onFieldChange returns false for any input.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of all three masks used in executeBindings, so a full pass sets
                // every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 92, 91 and 90 select title, icon and iconResId, the same ids each setter passes to
        // notifyPropertyChanged. Any other id returns false.
        if (92 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (91 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (90 == variableId) {
            setIconResId((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIconResId(@androidx.annotation.Nullable java.lang.Integer IconResId) {
        this.iconResId = IconResId;
        synchronized(this) {
            // Bit 0x4 matches only mask 0xc, so only the left icon tint is redone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setIcon(@androidx.annotation.Nullable android.graphics.drawable.Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Override
    public void setTitle(@androidx.annotation.Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titlePropertyValue0 = title;
        android.graphics.drawable.Drawable iconPropertyValue1 = icon;
        java.lang.Integer iconResIdPropertyValue2 = iconResId;
        int iconResId_0 = 0;

        // safeUnbox turns a null iconResId into 0, so tintImage receives 0 when no resource id is
        // set.
        if ((dirtyFlags & 0xcL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(iconResId)
            iconResId_0 = androidx.databinding.ViewDataBinding.safeUnbox(iconResIdPropertyValue2);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            dk.lorbelio.p2p.feature.util.BindingAdapters.tintImage(this.leftIcon, iconResId_0);
        }
        // Mask 0xa pairs the icon bit 0x2 with a full pass; a null drawable is passed through
        // unchanged.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rightIcon, iconPropertyValue1);
        }
        // Example: setTitle alone leaves 0x1, which matches 0x9 but neither 0xc nor 0xa, so only
        // the label text changes.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, titlePropertyValue0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): icon
        flag 2 (0x4L): iconResId
        flag 3 (0x8L): null
    flag mapping end*/
}

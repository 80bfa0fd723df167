/*
 * Binds two strings and two click listeners onto a layout built from several root views: three
 * TextViews and a ConstraintLayout. Each setter stores its value in an inherited field, sets one
 * bit and requests a rebind. executeBindings then takes and clears the bits under the lock and
 * reapplies only the affected views. invalidateAll sets 0x10, which every mask includes, so the
 * first pass, triggered from the constructor, writes all four views.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ClickableTextsBinding extends TwoActionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No view is registered by id, so the binding array holds only the four bound views.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ClickableTextsBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View[] roots) {
        // mapBindings scans every root into 4 slots. roots[0] becomes the superclass root, while
        // setRootTag tags all the roots.
        this(
                bindingComponent,
                roots,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        roots,
                        4,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private ClickableTextsBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View[] roots,
            Object[] bindings) {
        super(
                bindingComponent,
                roots[0],
                0,
                (android.widget.TextView) bindings[0],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
        // Clears the tags that mapBindings used to find each bound view.
        this.headerText.setTag(null);
        this.bodyText.setTag(null);
        this.footerText.setTag(null);
        this.transactionDetails.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 appears in all four masks (0x18, 0x14, 0x11, 0x12), so it forces every view to
            // be rewritten.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Maps each variable id to its setter and returns false for any other id.
        if (122 == variableId) {
            setTitle(
                    (java.lang.String) variable);
        } else if (50 == variableId) {
            setSecondaryClickListener(
                    (android.view.View.OnClickListener) variable);
        } else if (167 == variableId) {
            setDescription(
                    (java.lang.String) variable);
        } else if (36 == variableId) {
            setPrimaryClickListener(
                    (android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPrimaryClickListener(
            android.view.View.OnClickListener PrimaryClickListener) {
        // The primary listener is stored in mSecondaryClickListener under bit 0x8, and
        // executeBindings attaches that field to headerText (mask 0x18).
        this.mSecondaryClickListener = PrimaryClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setSecondaryClickListener(
            android.view.View.OnClickListener SecondaryClickListener) {
        // The secondary listener is stored in mPrimaryClickListener under bit 0x2, and
        // executeBindings attaches that field to transactionDetails (mask 0x12).
        this.mPrimaryClickListener = SecondaryClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setTitle(java.lang.String Title) {
        // Bit 0x1 puts the title into footerText through mask 0x11.
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    public void setDescription(java.lang.String Description) {
        // Bit 0x4 puts the description into bodyText through mask 0x14.
        this.mDescription = Description;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing together under the lock means a setter that runs during the
            // pass marks the next pass instead of having its bit wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mTitle = this.mTitle;
        android.view.View.OnClickListener mPrimaryClickListener = this.mPrimaryClickListener;
        java.lang.String mDescription = this.mDescription;
        android.view.View.OnClickListener mSecondaryClickListener = this.mSecondaryClickListener;

        if ((dirtyFlags & 0x18L) != 0) {
            // A null field is passed through as is, replacing whatever listener headerText had
            // before.
            this.headerText.setOnClickListener(mSecondaryClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, mDescription);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, mTitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Each view is updated only when its own bit or the all bit is set, so changing one
            // listener leaves the other view untouched.
            this.transactionDetails.setOnClickListener(mPrimaryClickListener);
        }
    }
}

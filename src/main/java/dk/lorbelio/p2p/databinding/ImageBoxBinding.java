/*
 * Binds a card layout (an icon, two text views and a clipped ConstraintLayout) to three string
 * variables. Each setter stores its string in a parent field, ORs in its own dirty bit, notifies
 * its property id and requests a rebind. setVariable routes a numeric id to those setters and
 * returns false for any other id. executeBindings snapshots and clears the flags under the lock,
 * then updates only the views whose bits are set. Bit 0x8, set by the constructor through
 * invalidateAll, refreshes every view.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.util.BindingAdapters;

public class ImageBoxBinding extends TextValuesBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Views with no binding expression get the last slots, 5 and 6, while slots 0 to 4 hold
        // the root and the views handed to the parent.
        viewsWithIds.put(R.id.iv_box_image_bottom_curve, 5);
        viewsWithIds.put(R.id.w_box_image_bottom, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    public ImageBoxBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private ImageBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot numbers, not parameter order: slot 2 is the icon, slots 4 and 3
        // the texts, and slot 1 the root layout.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.icon.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only the full-rebind bit, and because every mask tested in
                // executeBindings includes 0x8, one pass updates all views.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (115 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (116 == variableId) {
            setAmount((java.lang.String) variable);
        }
        else if (55 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            // Any id other than the three above returns false, so the caller knows the variable
            // was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(java.lang.String Title) {
        this.amount = Title;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings reload the icon.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            // Bit 0x1 refreshes nameText on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    @Override
    public void setAmount(java.lang.String Amount) {
        this.title = Amount;
        synchronized(this) {
            // Bit 0x2 refreshes titleText on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter running during the pass sets fresh
        // bits that trigger another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = this.subtitle;
        java.lang.String title = this.title;
        java.lang.String amount = this.amount;
        // Mask 0xc is the icon bit 0x4 plus 0x8. For example, flags 0x5 reload the icon and set
        // nameText but leave titleText alone.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.loadImageWithPlaceholder(this.icon, amount, R.drawable.bg_papers);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, subtitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Clipping depends on no variable, so it runs only on a full rebind.
            BindingAdapters.setClipToOutline(this.rootLayout, Boolean.TRUE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // one bit per variable plus a full-rebind bit
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

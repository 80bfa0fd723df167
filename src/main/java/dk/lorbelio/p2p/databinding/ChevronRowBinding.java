/*
 * Binds two strings and a drawable onto a row layout's two text views and its image view, and
 * records which values changed in a bit mask. Each setter stores its value in a superclass field,
 * sets its own dirty bit, notifies observers and asks for a rebind. executeBindings then reads and
 * clears the mask and writes only the views whose bits are set. invalidateAll uses one more bit
 * that every view's mask contains, so it forces a full refresh.
 */
package dk.lorbelio.p2p.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.mobilepay.R;

public class ChevronRowBinding extends ViewHelpContentItemBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * full-refresh bit 0x8.
     */
    private long mDirtyFlags = -1L;

    public ChevronRowBinding(DataBindingComponent component, View view) {
        // mapBindings fills a five-slot array with views from the inflated layout; slot 4 comes
        // from the id table in the static block.
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private ChevronRowBinding(DataBindingComponent component, View view, Object[] objects) {
        // Slot order is fixed by mapBindings: slot 4 is the chevron image, slot 1 the image view,
        // and slots 3 and 2 the two text views handed to the superclass.
        super(component, view, 0, (ImageView) objects[4], (ImageView) objects[1], (TextView) objects[3], (TextView) objects[2]);
        // Clears the binding tags that mapBindings read to find these views.
        this.secondImageView.setTag(null);

        mboundView0 = (ConstraintLayout) objects[0];
        mboundView0.setTag(null);

        this.textView.setTag(null);
        this.secondTextView.setTag(null);

        setRootTag(view);
        // Marks everything dirty so the first executeBindings writes all three values, even ones
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: pending per-variable bits can be dropped because 0x8 is in
            // every view's mask.
            mDirtyFlags = 0x8;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // ids of the generated binding variables
        boolean variableSet = true;
        if (159 == variableId) {
            setSecondText((String) variable);
        } else if (53 == variableId) {
            setIcon((Drawable) variable);
        } else if (12 == variableId) {
            setFirstText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSecondText(String Type) {
        this.secondText = Type;
        synchronized (this) {
            // Bit 1 is only in mask 0x9, so only secondTextView is rewritten.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    public void setIcon(Drawable Thumbnail) {
        this.icon = Thumbnail;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setFirstText(String Title) {
        this.firstText = Title;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a setter running at the same time either
            // lands in this snapshot or leaves its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String mType = ChevronRowBinding.this.secondText;
        Drawable mThumbnail = ChevronRowBinding.this.icon;
        String mTitle = ChevronRowBinding.this.firstText;

        // Example: after setIcon alone the mask is 0x2; 0x2 & 0xa is nonzero, so the image
        // updates, while 0x2 & 0xc and 0x2 & 0x9 are zero and both texts are left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.secondImageView, mThumbnail);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.textView, mTitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.secondTextView, mType);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observed fields, so no field change can arrive here.
        return false;
    }

    static {
        sIncludes = null;
        //noinspection ConstantConditions
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivChevron, 4);
    }

}

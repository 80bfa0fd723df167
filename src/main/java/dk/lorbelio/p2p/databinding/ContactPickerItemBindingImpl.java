/*
 * Binds two spannable titles onto a contact-picker row. setPrimaryTitle and setSecondaryTitle, or
 * setVariable with their ids, store a value, set a dirty bit and request a rebind; executeBindings
 * later copies only the changed values into the two text views. Bit 0x1 marks the primary title,
 * 0x2 the secondary title, and 0x4 is the full-refresh bit from invalidateAll. dirtyFlags is the
 * shared state and is read and written under the binding's own lock. The layout has eight bound
 * views, five of them looked up through sViewsWithIds.
 */
package dk.lorbelio.p2p.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

public class ContactPickerItemBindingImpl extends SpannableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 3–7 of the bindings array; slots 0–2 (frame, textOne, textTwo)
        // are not listed here and get their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wContactPickerItem, 3);
        sViewsWithIds.put(R.id.sItemTop, 4);
        sViewsWithIds.put(R.id.vSeparator, 5);
        sViewsWithIds.put(R.id.ivImage, 6);
        sViewsWithIds.put(R.id.sItemBottom, 7);
    }


    /**
     * Starts with every bit set so hasPendingBindings is true before the first pass; the
     * constructor's invalidateAll then replaces it with 4.
     */
    private long dirtyFlags = -1L;

    public ContactPickerItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // The 8 is the size of the bindings array, one slot per view index 0–7 used by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ContactPickerItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // The 0 declares no observed local fields, matching onFieldChange, which always returns
        // false.
        super(bindingComponent, root, 0
              , (android.widget.ImageView) bindings[6]
              , (android.widget.Space) bindings[7]
              , (android.widget.Space) bindings[4]
              , (android.widget.TextView) bindings[1]
              , (android.widget.TextView) bindings[2]
              , (android.view.View) bindings[5]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
              , (android.widget.FrameLayout) bindings[0]
        );
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.frame.setTag(null);

        setRootTag(root);
        // Leaves dirtyFlags at 4, which matches both masks in executeBindings, so the first pass
        // writes both text views.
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
            // Assigns rather than ORs, dropping any pending title bits; 4 alone still refreshes
            // both views because it lies in masks 0x6 and 0x5.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and changes nothing; a value that is not a SpannableString
        // throws ClassCastException at the cast.
        if (159 == variableId) {
            setPrimaryTitle((SpannableString) variable);
        } else if (154 == variableId) {
            setSecondaryTitle((SpannableString) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The secondary title is stored as endText and, under bit 0x2, ends up in textOne.
     */
    public void setSecondaryTitle(@Nullable SpannableString secondaryTitle) {
        this.endText = secondaryTitle;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    /**
     * The primary title is stored as startText and, under bit 0x1, ends up in textTwo.
     */
    public void setPrimaryTitle(@Nullable SpannableString primaryTitle) {
        this.startText = primaryTitle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing it under the same lock means a setter that runs during
        // this pass sets its bit again for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.text.SpannableString startText = this.startText;
        android.text.SpannableString endText = this.endText;

        // Example: after only setPrimaryTitle the flags are 0x1; 0x1 & 0x6 is 0 so textOne is
        // skipped, while 0x1 & 0x5 is nonzero so textTwo gets startText.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOne, endText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwo, startText);
        }
    }
}

/*
 * Binds a recipient row: a constraint layout root, an image, and three text views, two of which
 * change color. The single variable, highlighted (id 83), is kept in the inherited enabled field.
 * setHighlighted sets bit 0x1 and asks for a rebind. executeBindings takes and clears the mask
 * under the lock, then recolors both text views when the highlight bit or the invalidate-all bit
 * 0x2 is set.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GroupRequestRecipientBinding extends ToggleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The image and the number text view are found by id at slots 3 and 4; they have no
        // expressions, so their tags are left alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivGroupRequestRecipientImage, 3);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvGroupRequestRecipientNumber, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;
    public GroupRequestRecipientBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 and 2 are the tagged text views, and 3 and 4 come from the
        // id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GroupRequestRecipientBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        this.secondTextView.setTag(null);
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
        synchronized (this) {
            // 0x2 sits above the highlighted bit 0x1, so the 0x3 mask in executeBindings covers a
            // highlight change and a full refresh alike.
            mDirtyFlags = 0x2L;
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
        // Any id other than 83 returns false, which tells the caller the variable is not handled
        // here.
        if (83 == variableId) {
            setHighlighted((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHighlighted(@Nullable Boolean Highlighted) {
        // Null is allowed here; executeBindings unboxes it as false.
        this.enabled = Highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and zeroed in one locked step, so a setter that runs during this
            // pass sets its bit again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean highlightedValue = this.enabled;
        long highlightedDirty = dirtyFlags & 0x3L;
        int textViewColor = 0;
        int secondTextViewColor;
        if (highlightedDirty != 0L) {
            // safeUnbox maps null to false, so a null highlighted colors both views as if it were
            // false.
            boolean highlighted = ViewDataBinding.safeUnbox(highlightedValue);
            if (highlightedDirty != 0L) {
                if (highlighted) {
                    // These branch marks go only into the local copy and never reach mDirtyFlags.
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: highlighted true gives both views dark_blue_60; false or null gives both
            // dark_blue.
            textViewColor = highlighted
                    ? ViewDataBinding.getColorFromResource(this.textView, dk.lorbelio.mobilepay.R.color.dark_blue_60)
                    : ViewDataBinding.getColorFromResource(this.textView, dk.lorbelio.mobilepay.R.color.dark_blue);
            secondTextViewColor = highlighted
                    ? ViewDataBinding.getColorFromResource(this.secondTextView, dk.lorbelio.mobilepay.R.color.dark_blue_60)
                    : ViewDataBinding.getColorFromResource(this.secondTextView, dk.lorbelio.mobilepay.R.color.dark_blue);
        } else {
            secondTextViewColor = 0;
        }
        // Colors are written only when bit 0x1 or 0x2 was set; otherwise the views keep their last
        // color.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.textView.setTextColor(textViewColor);
            this.secondTextView.setTextColor(secondTextViewColor);
        }
    }

}

/*
 * Binds a selectable card in which a label text and a Boolean highlight state drive the title's
 * text, text colour and background tint, and the root ConstraintLayout is clipped to its outline.
 * Each setter stores its value, sets one dirty bit (0x1 for the label, 0x2 for the highlight) and
 * requests a rebind; invalidateAll sets 0x4. executeBindings then snapshots the flags and updates
 * only the views whose inputs changed.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.util.BindingAdapters;

public class GiftWrappingBinding extends CardImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only this image view is found by id, in slot 3. Slots 0 to 2 (the card, the root layout
        // and the title) come from tagged views, which is why their tags are cleared below.
        sViewsWithIds.put(R.id.ivGiftWrapping, 3);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mBoundRoot;
    public GiftWrappingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GiftWrappingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
        );
        this.cardView.setTag(null);
        this.mBoundRoot = (ConstraintLayout) bindings[1];
        this.mBoundRoot.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String labelText = null;
        java.lang.Boolean selected = null;
        int titleTextTextColor = 0;
        int titleTextBackgroundTintColor = 0;

        labelText = GiftWrappingBinding.this.text;
        selected = this.selected;

        final long flag_1 = dirtyFlags & 0x6L;

        // Runs when the highlight changed or on a full invalidate. safeUnbox turns a null
        // highlight into false, so null gets the unselected colours.
        if ((flag_1 != 0L)) {
            boolean selectedunionFalse = ViewDataBinding.safeUnbox(selected);
            if (flag_1 != 0L) {
                if (selectedunionFalse) {
                    dirtyFlags |= 0x10L | 0x40L;
                }
                else {
                    dirtyFlags |= 0x8L | 0x20L;
                }
            }

            // A highlighted card gets a violet_80 background with white text; otherwise the
            // background is mp_blue_20 with dark_blue text.
            titleTextBackgroundTintColor = getColorFromResource(this.titleText, selectedunionFalse ?
                                    R.color.violet_80 : R.color.mp_blue_20);

            titleTextTextColor = getColorFromResource(this.titleText, selectedunionFalse ?
                    R.color.white : R.color.dark_blue);
        }

        if ((dirtyFlags & 0x4L) != 0L) {
            // Clipping runs only on bit 0x4, so it happens on the first pass after construction or
            // invalidateAll and never on a plain setter call.
            BindingAdapters.setClipToOutline(this.mBoundRoot, true);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // Background tint lists need API 21, so older builds only change the text colour.
            if (getBuildSdkInt() >= 21) {
                this.titleText.setBackgroundTintList(Converters.convertColorToColorStateList(titleTextBackgroundTintColor));
            }
            this.titleText.setTextColor(titleTextTextColor);
        }
        // Mask 0x5 means a label change or a full invalidate. For example, setLabelText alone sets
        // 0x1, so this block runs while the colour block (mask 0x6) is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, labelText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 178 goes to the label setter and id 78 to the highlight setter; any other id returns
        // false, so the caller knows the variable was not taken.
        if (178 == variableId) {
            setLabelText((java.lang.String) variable);
        }
        else if (78 == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHighlighted(@Nullable java.lang.Boolean highlighted) {
        this.selected = highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    public void setLabelText(@Nullable java.lang.String labelText) {
        this.text = labelText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(178);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

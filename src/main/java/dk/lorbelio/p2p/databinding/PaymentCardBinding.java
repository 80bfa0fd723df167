/*
 * Binds a selectable payment card from two variables, a Boolean selection flag and a label string,
 * onto a card, an icon, an arrow, a value text and a subtitle text. Each setter stores its value
 * in a parent field, sets its own dirty bit and requests a rebind. executeBindings later snapshots
 * and clears the bits under the lock and rewrites only the views whose inputs changed. Bit 0x1
 * tracks the selection, 0x2 the label and 0x4 a full refresh, so mask 0x5 gates the
 * selection-driven views and 0x6 gates the label.
 */
package dk.lorbelio.p2p.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import dk.lorbelio.mobilepay.R;

public class PaymentCardBinding extends SelectableCardBinding {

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
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public PaymentCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are filled: the card at 0, the inner constraint layout at 1, icon 2, arrow 3,
        // subtitle text 4 and value text 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PaymentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.card.setTag(null);
        this.icon.setTag(null);
        this.arrow.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh needs only bit 0x4, because both masks used in executeBindings
                // include it.
                mDirtyFlags = 0x4L;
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
        // Ids 75 and 13 map to setActive and setLabel, and any other id returns false. A value of
        // the wrong type makes the cast throw ClassCastException.
        if (75 == variableId) {
            setActive((Boolean) variable);
        }
        else if (13 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLabel(@Nullable String Label) {
        this.title = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setActive(@Nullable Boolean Active) {
        this.selected = Active;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable cardBackground = null;
        Boolean selectedValue = selected;
        String labelText = title;
        // Non-zero when the selection changed or a full refresh is pending. For example, flags 0x4
        // give 0x4 here, while a lone label change, 0x2, gives 0.
        long selectedDirty = dirtyFlags & 0x5L;
        boolean enabled = false;
        int iconVisibility;
        int titleVisibility;
        int arrowTint;
        int subtitleColor;
        int iconTint;
        if (selectedDirty != 0) {
            // A null selection unboxes to false, so it is drawn exactly like false.
            boolean disabled = ViewDataBinding.safeUnbox(selectedValue);
            if (selectedDirty != 0) {
                if (disabled) {
                    dirtyFlags |= 0x10L | 0x40L | 0x400L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L | 0x200L;
                }
            }
            cardBackground = AppCompatResources.getDrawable(card.getContext(),
                    disabled ? R.drawable.bg_card_disabled : R.drawable.bg_card);
            // When selected is true, the card gets bg_card_disabled, the value text shows and the
            // icon hides; when false, it is the other way round with bg_card.
            titleVisibility = disabled ? View.VISIBLE : View.GONE;
            iconVisibility = disabled ? View.GONE : View.VISIBLE;
            boolean notDisabled = !disabled;
            if ((dirtyFlags & 0x5L) != 0) {
                if (notDisabled) {
                    dirtyFlags |= 0x100L | 0x1000L | 0x4000L;
                } else {
                    dirtyFlags |= 0x80L | 0x800L | 0x2000L;
                }
            }
            // Selected uses dark_blue_60 for the arrow, subtitle and icon; otherwise the arrow and
            // subtitle get dark_blue and the icon gets mp_blue.
            arrowTint = notDisabled ? ViewDataBinding.getColorFromResource(arrow, R.color.dark_blue)
                    : ViewDataBinding.getColorFromResource(arrow, R.color.dark_blue_60);
            // Enabled is the inverse of the selection flag and is applied to the card, icon and
            // root layout.
            enabled = ViewDataBinding.safeUnbox(notDisabled);
            subtitleColor = notDisabled ? ViewDataBinding.getColorFromResource(subtitleText, R.color.dark_blue)
                    : ViewDataBinding.getColorFromResource(subtitleText, R.color.dark_blue_60);
            iconTint = notDisabled ? ViewDataBinding.getColorFromResource(icon, R.color.mp_blue)
                    : ViewDataBinding.getColorFromResource(icon, R.color.dark_blue_60);
        } else {
            // These are placeholders only, because the values are read solely inside the 0x5 block
            // below, which cannot run on this path.
            iconVisibility = 0;
            subtitleColor = 0;
            iconTint = 0;
            titleVisibility = 0;
            arrowTint = 0;
        }
        long labelDirty = dirtyFlags & 0x6L;

        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.card, cardBackground);
            this.card.setEnabled(enabled);
            this.icon.setEnabled(enabled);
            this.icon.setVisibility(iconVisibility);
            this.rootLayout.setEnabled(enabled);
            this.valueText.setVisibility(titleVisibility);
            this.subtitleText.setTextColor(subtitleColor);
            // Image tint lists exist only from API 21, so on older devices the icon and arrow keep
            // their current tint.
            if (getBuildSdkInt() >= 21) {
                this.icon.setImageTintList(Converters.convertColorToColorStateList(iconTint));
                this.arrow.setImageTintList(Converters.convertColorToColorStateList(arrowTint));
            }
        }
        // A label change or a full refresh rewrites the value text without touching the
        // selection-driven views.
        if (labelDirty != 0) {
            TextViewBindingAdapter.setText(this.valueText, labelText);
        }
    }
}

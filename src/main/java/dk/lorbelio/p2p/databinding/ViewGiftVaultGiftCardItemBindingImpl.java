package dk.lorbelio.p2p.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import com.galbeto.design.component.giftcard.GiftCardComponent;
import dk.lorbelio.mobilepay.R;

/**
 * Binds nine nullable variables into the gift card item and forwards four of them into the
 * included footer binding. Each setter owns one dirty bit from 0x2 to 0x200, 0x1 marks a change in
 * the footer, and 0x400 is the full-rebind bit that invalidateAll sets.
 */
public class ViewGiftVaultGiftCardItemBindingImpl extends GiftCardItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first binding pass.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mBoundRoot;
    public ViewGiftVaultGiftCardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 8 slots. Slot 6 is the included card_label binding and slot 7 is the view
        // found by R.id.cGiftCard.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewGiftVaultGiftCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is the footer binding that onFieldChange handles.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[5]
                , (GiftCardComponent) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (CardView) bindings[0]
                , (IconTextBinding) bindings[6]
        );
        this.button.setTag(null);
        this.mBoundRoot = (ConstraintLayout) bindings[1];
        this.mBoundRoot.setTag(null);
        this.titleText.setTag(null);
        this.secondaryText.setTag(null);
        this.amountText.setTag(null);
        this.cardView.setTag(null);
        // Registers the footer as a child of this binding.
        setContainedBinding(footerBinding);
        setRootTag(root);
        // Marks every view for the first pass, so the initial values reach the views even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardName = null;
        android.graphics.drawable.Drawable cardIcon = null;
        java.lang.String cardCaption = null;
        java.lang.Boolean cardVisible = null;
        java.lang.String cardDescription = null;
        java.lang.Boolean cardEnabled = null;
        java.lang.String cardNumber = null;
        java.lang.String cardTitle = null;
        java.lang.Integer cardBackgroundColor = null;

        cardName = actionText;
        cardIcon = icon;
        cardCaption = messageText;
        cardVisible = visible;
        cardDescription = title;
        cardEnabled = enabled;
        cardNumber = iconName;
        cardTitle = subtitle;
        cardBackgroundColor = this.iconColor;

        // Each mask is one setter's bit plus 0x400. After invalidateAll the flags are 0x400, so
        // every mask is nonzero and all views are written. After only setCardCaption the flags are
        // 0x8, so only flag_2 passes and only the button text changes.
        final long flag_0 = dirtyFlags & 0x402L;
        final long flag_1 = dirtyFlags & 0x404L;
        final long flag_2 = dirtyFlags & 0x408L;
        final long flag_3 = dirtyFlags & 0x410L;
        final long flag_4 = dirtyFlags & 0x420L;
        final long flag_5 = dirtyFlags & 0x440L;
        final long flag_6 = dirtyFlags & 0x480L;
        final long flag_7 = dirtyFlags & 0x500L;
        final long flag_8 = dirtyFlags & 0x600L;

        if ((flag_2 != 0L)) {
            TextViewBindingAdapter.setText(this.button, cardCaption);
        }
        // titleText takes the value from setCardTitle (bit 0x200), and amountText takes the value
        // from setCardDescription (bit 0x20).
        if (flag_8 != 0L) {
            TextViewBindingAdapter.setText(this.titleText, cardTitle);
        }
        if (flag_0 != 0L) {
            TextViewBindingAdapter.setText(this.secondaryText, cardName);
        }
        if (flag_3 != 0L) {
            VisibilityAdapter.setVisible(this.secondaryText, cardVisible);
        }
        if (flag_4 != 0L) {
            TextViewBindingAdapter.setText(this.amountText, cardDescription);
        }
        if (flag_7 != 0L) {
            // The value from setCardBackgroundColor (bit 0x100) is passed to the footer as its
            // icon resource id.
            footerBinding.setIconResId(cardBackgroundColor);
        }
        if (flag_1 != 0L) {
            footerBinding.setIcon(cardIcon);
        }
        if (flag_6 != 0L) {
            footerBinding.setTitle(cardNumber);
        }
        // The footer's root visibility follows setCardEnabled (bit 0x40), not setCardVisible.
        if (flag_5 !=0L) {
            VisibilityAdapter.setVisible(footerBinding.getRoot(), cardEnabled);
        }
        // Runs the footer's own pending bindings in this same pass, after the values above have
        // been pushed into it.
        executeBindingsOn(footerBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x400L;
        }
        // Invalidates the footer too, so both bindings rebind fully together.
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the footer counts as pending for this binding as well.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the footer, so its observers follow this binding's
        // owner.
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateObservable((IconTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateObservable(IconTextBinding StateObservable, int fieldId) {
        // Bit 0x1 is not tested by any mask in executeBindings. A footer change therefore only
        // schedules a pass that runs executeBindingsOn for the footer.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false and leaves all state unchanged.
        if (158 == variableId) {
            setCardName((java.lang.String) variable);
        }
        else if (91 == variableId) {
            setCardIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (14 == variableId) {
            setCardCaption((java.lang.String) variable);
        }
        else if (149 == variableId) {
            setCardVisible((java.lang.Boolean) variable);
        }
        else if (159 == variableId) {
            setCardDescription((java.lang.String) variable);
        }
        else if (148 == variableId) {
            setCardEnabled((java.lang.Boolean) variable);
        }
        else if (92 == variableId) {
            setCardNumber((java.lang.String) variable);
        }
        else if (90 == variableId) {
            setCardBackgroundColor((java.lang.Integer) variable);
        }
        else if (154 == variableId) {
            setCardTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCardName(@Nullable java.lang.String cardName) {
        this.actionText = cardName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    public void setCardIcon(@Nullable Drawable cardIcon) {
        this.icon = cardIcon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    public void setCardCaption(@Nullable java.lang.String cardCaption) {
        this.messageText = cardCaption;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setCardVisible(@Nullable java.lang.Boolean cardVisible) {
        this.visible = cardVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    public void setCardDescription(@Nullable java.lang.String cardDescription) {
        this.title = cardDescription;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }
    public void setCardEnabled(@Nullable java.lang.Boolean cardEnabled) {
        this.enabled = cardEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    public void setCardNumber(@Nullable java.lang.String cardNumber) {
        this.iconName = cardNumber;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    public void setCardBackgroundColor(@Nullable java.lang.Integer cardBackgroundColor) {
        this.iconColor = cardBackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    public void setCardTitle(@Nullable java.lang.String cardTitle) {
        this.subtitle = cardTitle;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }
    static {
        // Eight layout slots. card_label is included inside view index 1, the ConstraintLayout,
        // and its binding goes into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"card_label"}, new int[]{6}, new int[]{R.layout.card_label});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cGiftCard, 7);
    }
}

/*
 * Binds ten card variables onto a card layout that includes a child card_label binding, held in
 * contentBinding. It uses one dirty bit per setter, a full-refresh bit and a bit for child
 * changes. Setters store into generic superclass fields such as firstText, secondText and count,
 * set their bit and request a rebind. executeBindings snapshots and clears the mask, updates the
 * views whose masks overlap it, forwards icon, title and visibility to the child, and then runs
 * the child's bindings straight away. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * pass through to the child so the two stay in step.
 */
package dk.lorbelio.p2p.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import java.math.BigDecimal;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.util.BindingAdapters;

public class GiftVaultCardBinding extends AmountCardBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 means the child changed, 0x2 to 0x400 are one per setter in declaration order, and
     * 0x800 is the full refresh.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public GiftVaultCardBinding(DataBindingComponent component, View view) {
        // Nine slots: slots 7 and 8 come from the id table, and slot 6 is filled by inflating the
        // included card_label layout.
        this(component, view, mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    private GiftVaultCardBinding(DataBindingComponent component, View view, Object objects[]) {
        // The 1 is the count of observed local fields. Field 0 is contentBinding, which onFieldChange
        // dispatches on.
        super(component, view, 1, (Button) objects[5], (ImageView) objects[8], (TextView) objects[2], (TextView) objects[3], (TextView) objects[4], (CardView) objects[7], (IconTextBinding) objects[6], (CardView) objects[0]);
        this.button.setTag(null);
        // The CardView in slot 0 is the root passed to super; this ConstraintLayout in slot 1 is
        // the parent that hosts the include.
        mboundView0 = (ConstraintLayout) objects[1];
        mboundView0.setTag(null);
        textView.setTag(null);
        secondTextView.setTag(null);
        thirdTextView.setTag(null);
        // Ties contentBinding to this binding as a child so its changes are reported through
        // onFieldChange.
        setContainedBinding(this.contentBinding);
        secondCardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeCardLabel(IconTextBinding dataBinding, int i) {
        // Field id 0 sets bit 0x1, which keeps hasPendingBindings true until the next
        // executeBindings clears it; any other id returns false, so the change is not treated as
        // handled.
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x800 is contained in every mask tested in
            // executeBindings.
            mDirtyFlags = 0x800;
        }
        // The child is invalidated too, so a full refresh also repaints the included label.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings flushes the
        // child at its end.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        this.contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCardLabel((IconTextBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // ids of the generated binding variables
        boolean variableSet = true;
        if (158 == variableId) {
            setCardTitle((String) variable);
        } else if (29 == variableId) {
            setCardNumber((String) variable);
        } else if (91 == variableId) {
            setCardImage((Drawable) variable);
        } else if (14 == variableId) {
            setCurrency((String) variable);
        } else if (8 == variableId) {
            setAmount((BigDecimal) variable);
        } else if (149 == variableId) {
            setCardVisible((Boolean) variable);
        } else if (148 == variableId) {
            setCardEnabled((Boolean) variable);
        } else if (92 == variableId) {
            setCardName((String) variable);
        } else if (90 == variableId) {
            setIconRes((Integer) variable);
        } else if (154 == variableId) {
            setCardCaption((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCardTitle(String CardTitle) {
        // The card title is kept in the generic firstText field and ends up on thirdTextView.
        this.firstText = CardTitle;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    public void setCardNumber(String CardNumber) {
        // secondText holds the card number, which executeBindings combines with amount into one
        // formatted text.
        this.secondText = CardNumber;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setCardImage(Drawable CardImage) {
        this.icon = CardImage;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    public void setCurrency(String Currency) {
        // thirdText holds the currency; bit 0x10 rewrites the button label.
        this.thirdText = Currency;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setAmount(BigDecimal Amount) {
        this.amount = Amount;
        synchronized (this) {
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setCardVisible(Boolean CardVisible) {
        // flag controls the visibility of thirdTextView through mask 0x840.
        this.flag = CardVisible;
        synchronized (this) {
            mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    public void setCardEnabled(Boolean CardEnabled) {
        // secondFlag controls the visibility of the included label's root view.
        this.secondFlag = CardEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x80;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    public void setCardName(String CardName) {
        // fourthText becomes the included label's title.
        this.fourthText = CardName;
        synchronized (this) {
            mDirtyFlags |= 0x100;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    public void setIconRes(Integer IconRes) {
        // The value is stored in count and marked with bit 0x200.
        this.count = IconRes;
        synchronized (this) {
            mDirtyFlags |= 0x200;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    public void setCardCaption(String CardCaption) {
        // fifthText is written to secondTextView.
        this.fifthText = CardCaption;
        synchronized (this) {
            mDirtyFlags |= 0x400;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Every field is read on each pass, even unchanged ones; only the mask decides which views
        // get written.
        String cardTitle = GiftVaultCardBinding.this.firstText;
        String cardNumber = GiftVaultCardBinding.this.secondText;
        Drawable cardImage = GiftVaultCardBinding.this.icon;
        String currency = GiftVaultCardBinding.this.thirdText;
        BigDecimal amount = this.amount;
        Boolean cardVisible = GiftVaultCardBinding.this.flag;
        Boolean cardEnabled = GiftVaultCardBinding.this.secondFlag;
        String cardName = GiftVaultCardBinding.this.fourthText;
        Integer iconRes = GiftVaultCardBinding.this.count;
        String cardCaption = GiftVaultCardBinding.this.fifthText;

        if ((dirtyFlags & 0x810L) != 0) {
            TextViewBindingAdapter.setText(this.button, currency);
        }
        if ((dirtyFlags & 0x824L) != 0) {
            // Example: setAmount alone gives mask 0x20; 0x20 & 0x824 is nonzero, so only this
            // formatted text is rewritten, and every other mask test gives zero.
            BindingAdapters.setFormattedAmount(this.textView, cardNumber, amount);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            TextViewBindingAdapter.setText(this.secondTextView, cardCaption);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            TextViewBindingAdapter.setText(this.thirdTextView, cardTitle);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            // thirdTextView gets its text (title) and its visibility (cardVisible) from separate
            // bits, so either can change alone.
            VisibilityAdapter.setVisibility(this.thirdTextView, cardVisible);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            this.contentBinding.setIconResId(iconRes);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            this.contentBinding.setIcon(cardImage);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            this.contentBinding.setTitle(cardName);
        }
        if ((dirtyFlags & 0x880L) != 0) {
            VisibilityAdapter.setVisibility(this.contentBinding.getRoot(), cardEnabled);
        }

        // Runs the child's pending bindings now, so the values forwarded above reach its views in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.contentBinding);
    }

    static {
        // Nine slots to match mapBindings; the include places card_label's binding in slot 6 under
        // the view in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
                new String[]{"card_label"},
                new int[]{6},
                new int[]{R.layout.card_label});
        //noinspection ConstantConditions
        sViewsWithIds = new SparseIntArray();
        // These two ids map views that have no binding expressions to slots 7 and 8.
        sViewsWithIds.put(R.id.wGiftVaultCardImage, 7);
        sViewsWithIds.put(R.id.ivGiftVaultCardImage, 8);
    }

}

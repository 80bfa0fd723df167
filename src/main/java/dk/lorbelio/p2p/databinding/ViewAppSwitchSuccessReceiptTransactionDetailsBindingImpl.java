package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker;

/**
 * Binds a receipt row spread over several root views. roots[0] is passed as the root, and all of
 * the roots are tagged.
 */
public class ViewAppSwitchSuccessReceiptTransactionDetailsBindingImpl extends InformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits are 0x1 reference, 0x2 secondary listener, 0x4 amount, 0x8 subtitle, 0x10 primary
     * listener, 0x20 selected, 0x40 title, 0x80 date and 0x100 rebind everything. Bits from 0x200
     * up exist only in the local copy during executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ViewAppSwitchSuccessReceiptTransactionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The 11 slots, indices 0 to 10, match the casts passed to the superclass.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
    }
    private ViewAppSwitchSuccessReceiptTransactionDetailsBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            );
        // Clears each bound view's layout tag once the view has been located.
        this.icon.setTag(null);
        this.secondaryIcon.setTag(null);
        this.labelOne.setTag(null);
        this.labelThree.setTag(null);
        this.labelTwo.setTag(null);
        this.valueFour.setTag(null);
        this.valueOne.setTag(null);
        this.valueThree.setTag(null);
        this.valueTwo.setTag(null);
        this.labelFour.setTag(null);
        this.container.setTag(null);
        setRootTag(roots);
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
                mDirtyFlags = 0x100L;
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
        if (16 == variableId) {
            setReference((String) variable);
        }
        else if (50 == variableId) {
            setSecondaryClickListener((View.OnClickListener) variable);
        }
        else if (166 == variableId) {
            setAmount((String) variable);
        }
        else if (122 == variableId) {
            setSubtitle((String) variable);
        }
        else if (36 == variableId) {
            setPrimaryClickListener((View.OnClickListener) variable);
        }
        else if (62 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (99 == variableId) {
            setTitle((String) variable);
        }
        else if (167 == variableId) {
            setDate((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReference(@Nullable String Reference) {
        this.reference = Reference;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setPrimaryClickListener(@Nullable View.OnClickListener PrimaryClickListener) {
        this.primaryClickListener = PrimaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setSecondaryClickListener(@Nullable View.OnClickListener SecondaryClickListener) {
        this.secondaryClickListener = SecondaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    @Override
    public void setAmount(@Nullable String Amount) {
        this.amount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }
    @Override
    public void setDate(@Nullable String Date) {
        this.date = Date;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Reference = reference;
        View.OnClickListener secondaryClickListener = this.secondaryClickListener;
        String Amount = amount;
        String Subtitle = subtitle;
        View.OnClickListener primaryClickListener = this.primaryClickListener;
        Boolean selected = this.selected;
        String Title = title;
        String Date = date;
        // 0x104 means amount or everything.
        long amountDirty = dirtyFlags & 0x104L;
        boolean detailsVisible = false;
        boolean amountIsNull;
        if (amountDirty != 0) {
            amountIsNull = Amount == null;
            if (amountDirty != 0) {
                dirtyFlags |= amountIsNull ? 0x400L : 0x200L;
            }
        } else {
            amountIsNull = false;
        }
        // Selected is included here as well (0x160 = title, selected or everything), because the
        // visibility of the details depends on both.
        long titleDirty = dirtyFlags & 0x160L;
        boolean hasTitle;
        String labelTwoText;
        String labelThreeText;
        String valueFourText;
        if (titleDirty != 0) {
            // The label texts are derived from the title only when the title itself changed
            // (0x140). A change to selected alone leaves them null, and they are not written in
            // that case.
            if ((dirtyFlags & 0x140L) != 0) {
                labelTwoText = CardNumberMasker.prefixBeforeMask(Title);
                labelThreeText = CardNumberMasker.suffixAfterMask(Title);
                valueFourText = CardNumberMasker.maskDigitsOnly(Title);
            } else {
                labelTwoText = null;
                labelThreeText = null;
                valueFourText = null;
            }
            // A null title and an empty title both count as no title.
            hasTitle = !TextUtils.isEmpty(Title);
            if (titleDirty != 0) {
                if (hasTitle) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            hasTitle = false;
            labelTwoText = null;
            labelThreeText = null;
            valueFourText = null;
        }
        long dateDirty = dirtyFlags & 0x180L;
        long amountTextDirty = 0x104L & dirtyFlags;
        if (amountTextDirty != 0) {
            // A null amount is replaced by the default body text, but an empty string is shown as
            // it is.
            if (amountIsNull) {
                // fall back to the default body text
                Amount = labelFour.getResources().getString(R.string.receipt_success_send_trx_details_body);
            }
        } else {
            Amount = null;
        }
        // 0x1000 is set only when the title is non-empty. safeUnbox maps a null Selected to false,
        // so null counts as not selected.
        boolean notSelected = (dirtyFlags & 0x1000L) != 0 ? !ViewDataBinding.safeUnbox(selected) : false;
        long visibilityDirty = dirtyFlags & 0x160L;
        // detailsVisible is hasTitle and not selected. With title "A" and selected null, the six
        // detail views show; with title "" they are all hidden whatever selected is.
        if (visibilityDirty != 0 && hasTitle) {
            detailsVisible = notSelected;
        }

        if (visibilityDirty != 0) {
            VisibilityAdapter.setVisible(this.icon, detailsVisible);
            VisibilityAdapter.setVisible(this.secondaryIcon, detailsVisible);
            VisibilityAdapter.setVisible(this.labelOne, detailsVisible);
            VisibilityAdapter.setVisible(this.labelThree, detailsVisible);
            VisibilityAdapter.setVisible(this.labelTwo, detailsVisible);
            VisibilityAdapter.setVisible(this.valueFour, detailsVisible);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            TextViewBindingAdapter.setText(this.labelOne, Reference);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            TextViewBindingAdapter.setText(this.labelThree, labelThreeText);
            TextViewBindingAdapter.setText(this.labelTwo, labelTwoText);
            TextViewBindingAdapter.setText(this.valueFour, valueFourText);
            // bodyText visibility follows the title alone, and it is refreshed only on title
            // changes or full rebinds.
            VisibilityAdapter.setVisible(this.labelFour, hasTitle);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // The primary listener goes to valueOne, and the secondary one goes to container.
            this.valueOne.setOnClickListener(primaryClickListener);
        }
        if (dateDirty != 0) {
            TextViewBindingAdapter.setText(this.valueThree, Date);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setText(this.valueTwo, Subtitle);
        }
        if (amountTextDirty != 0) {
            TextViewBindingAdapter.setText(this.labelFour, Amount);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            this.container.setOnClickListener(secondaryClickListener);
        }
    }
}

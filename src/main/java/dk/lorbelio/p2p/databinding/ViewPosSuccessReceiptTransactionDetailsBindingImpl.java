package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ViewVisibilityAdapter;

/**
 * Binds the receipt detail views from eight plain variables. Each setter sets one dirty bit, and
 * executeBindings refreshes only the views whose mask overlaps those bits.
 */
public class ViewPosSuccessReceiptTransactionDetailsBindingImpl extends AddressDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tvDisclaimer has no binding tag, so mapBindings finds it by id and puts it in slot 16,
        // the last of the 17 slots.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvDisclaimer, 16);
    }
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout innerLayout;

    public ViewPosSuccessReceiptTransactionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // 17 is the slot count, so binding indices run from 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ViewPosSuccessReceiptTransactionDetailsBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clears the tag that mapBindings used to find each view, so the view tags are left free
        // for other uses.
        this.cardIcon.setTag(null);
        this.deleteIcon.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[4];
        this.containerLayout.setTag(null);
        this.innerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.innerLayout.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        this.sixthLabel.setTag(null);
        this.seventhLabel.setTag(null);
        this.feeText.setTag(null);
        this.ninthLabel.setTag(null);
        this.tenthLabel.setTag(null);
        this.eleventhLabel.setTag(null);
        this.twelfthLabel.setTag(null);
        this.detailsContainer.setTag(null);
        setRootTag(root);
        // Called last so the first full rebind runs only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the "null" flag, and every view mask below includes it, so a full
                // invalidate refreshes every view once.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The numbers are generated variable ids. An unknown id returns false, and a value of
            // the wrong type throws ClassCastException from the cast.
            if (16 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else if (50 == variableId) {
                setDeleteClickListener((android.view.View.OnClickListener) variable);
            }
            else if (166 == variableId) {
                setAmount((java.lang.String) variable);
            }
            else if (122 == variableId) {
                setDate((java.lang.String) variable);
            }
            else if (36 == variableId) {
                setEditClickListener((android.view.View.OnClickListener) variable);
            }
            else if (62 == variableId) {
                setEditable((java.lang.Boolean) variable);
            }
            else if (99 == variableId) {
                setStatus((java.lang.String) variable);
            }
            else if (167 == variableId) {
                setCaption((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // setTitle stores into the field named amount, and executeBindings reads that field back
        // as title. The setter-to-field pairs here are crossed and must stay matched with the
        // reads in executeBindings.
        this.amount = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setEditClickListener(@Nullable android.view.View.OnClickListener EditClickListener) {
        // Stored in deleteClickListener. executeBindings hands that field to feeText under
        // flag 0x10.
        this.deleteClickListener = EditClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setDeleteClickListener(@Nullable android.view.View.OnClickListener DeleteClickListener) {
        // Stored in editClickListener. executeBindings hands that field to detailsContainer under flag
        // 0x2.
        this.editClickListener = DeleteClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setEditable(@Nullable java.lang.Boolean Editable) {
        this.editable = Editable;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable java.lang.String Status) {
        // setStatus fills the field named caption, which feeds the CardNumberMasker values under
        // flag 0x40.
        this.caption = Status;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setDate(@Nullable java.lang.String Date) {
        this.date = Date;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    @Override
    public void setAmount(@Nullable java.lang.String Amount) {
        // setAmount fills the field named title, which executeBindings reads as amount.
        this.title = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }
    @Override
    public void setCaption(@Nullable java.lang.String Caption) {
        // setCaption fills the field named status, which sets tenthLabel under flag 0x80.
        this.status = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter called during binding sets
        // fresh bits and schedules another pass, so no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.amount;
        android.view.View.OnClickListener deleteClickListener = this.editClickListener;
        java.lang.String amount = this.title;
        java.lang.String date = this.date;
        android.view.View.OnClickListener editClickListener = this.deleteClickListener;
        java.lang.Boolean editable = this.editable;
        java.lang.String caption = this.caption;
        java.lang.String status = this.status;
        boolean containerLayoutVisible = false;
        boolean innerLayoutVisible = false;
        boolean editableBoolean = false;
        boolean androidTextTextUtilsIsEmptyCaption = false;
        java.lang.String cardNumberMaskerMaskDigitsOnlyCaption = null;
        java.lang.String cardNumberMaskerSuffixAfterMaskCaption = null;
        java.lang.String cardNumberMaskerPrefixBeforeMaskCaption = null;
        boolean androidTextTextUtilsIsEmptyAmount = false;
        boolean editableBooleanValueFalse = false;
        java.lang.String cardNumberMaskerSpacedMaskCaption = null;

        // 0x124 is null, amount and editable: the inputs of both layout visibilities.
        if ((dirtyFlags & 0x124L) != 0) {
                        // A null editable stays false, so it is treated as not editable.
                        if (editable != null) {
                            // read editable
                            editableBoolean = editable.booleanValue();
                        }
                if((dirtyFlags & 0x124L) != 0) {
                    if(editableBoolean) {
                            // These derived bits are added only to the local copy, so the 0x1400
                            // test below can see them.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                        // read !editable
                        editableBooleanValueFalse = (editableBoolean) != (true);
                if((dirtyFlags & 0x124L) != 0) {
                    if(editableBooleanValueFalse) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }
        // 0x140 is null plus bit 0x40, which setStatus sets, so every caption-derived value is
        // recomputed together.
        if ((dirtyFlags & 0x140L) != 0) {
                        // read CardNumberMasker.suffixAfterMask(Caption)
                        cardNumberMaskerSuffixAfterMaskCaption = dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker.suffixAfterMask(caption);
                        // read CardNumberMasker.prefixBeforeMask(Caption)
                        cardNumberMaskerPrefixBeforeMaskCaption = dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker.prefixBeforeMask(caption);
                        // read CardNumberMasker.spacedMask(Caption)
                        cardNumberMaskerSpacedMaskCaption = dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker.spacedMask(caption);
                        // read CardNumberMasker.maskDigitsOnly(Caption)
                        cardNumberMaskerMaskDigitsOnlyCaption = dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker.maskDigitsOnly(caption);
                        // read !android.text.TextUtils.isEmpty(Caption)
                        androidTextTextUtilsIsEmptyCaption = !android.text.TextUtils.isEmpty(caption);
        }

        // Whenever 0x124 is dirty, exactly one of 0x400 or 0x1000 has just been added, so the
        // amount check always runs before the visibilities are built. This test must stay after
        // the editable block.
        if ((dirtyFlags & 0x1400L) != 0) {
                        // read !android.text.TextUtils.isEmpty(Amount)
                        androidTextTextUtilsIsEmptyAmount = !android.text.TextUtils.isEmpty(amount);
        }
        // At most one layout is shown, and only for a non-empty amount. For example, editable true
        // with amount "12,00" shows containerLayout and hides innerLayout. An empty or null amount
        // hides both.
        if ((dirtyFlags & 0x124L) != 0) {
                        // read editable ? !android.text.TextUtils.isEmpty(Amount) : false
                        containerLayoutVisible = ((editableBoolean) ? (androidTextTextUtilsIsEmptyAmount) : (false));
                        // read !editable ? !android.text.TextUtils.isEmpty(Amount) : false
                        innerLayoutVisible = ((editableBooleanValueFalse) ? (androidTextTextUtilsIsEmptyAmount) : (false));
        }
        // All caption-dependent views share one visibility, so a null or empty caption hides the
        // icons and all six labels.
        if ((dirtyFlags & 0x140L) != 0) {
            ViewVisibilityAdapter.setVisible(this.deleteIcon, androidTextTextUtilsIsEmptyCaption);
            ViewVisibilityAdapter.setVisible(this.cardIcon, androidTextTextUtilsIsEmptyCaption);
            ViewVisibilityAdapter.setVisible(this.firstLabel, androidTextTextUtilsIsEmptyCaption);
            TextViewBindingAdapter.setText(this.secondLabel, cardNumberMaskerPrefixBeforeMaskCaption);
            ViewVisibilityAdapter.setVisible(this.secondLabel, androidTextTextUtilsIsEmptyCaption);
            TextViewBindingAdapter.setText(this.thirdLabel, cardNumberMaskerSuffixAfterMaskCaption);
            ViewVisibilityAdapter.setVisible(this.thirdLabel, androidTextTextUtilsIsEmptyCaption);
            TextViewBindingAdapter.setText(this.fourthLabel, cardNumberMaskerMaskDigitsOnlyCaption);
            ViewVisibilityAdapter.setVisible(this.fourthLabel, androidTextTextUtilsIsEmptyCaption);
            TextViewBindingAdapter.setText(this.sixthLabel, cardNumberMaskerSpacedMaskCaption);
            ViewVisibilityAdapter.setVisible(this.sixthLabel, androidTextTextUtilsIsEmptyCaption);
            ViewVisibilityAdapter.setVisible(this.ninthLabel, androidTextTextUtilsIsEmptyCaption);
            ViewVisibilityAdapter.setVisible(this.twelfthLabel, androidTextTextUtilsIsEmptyCaption);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            ViewVisibilityAdapter.setVisible(this.containerLayout, containerLayoutVisible);
            ViewVisibilityAdapter.setVisible(this.innerLayout, innerLayoutVisible);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            TextViewBindingAdapter.setText(this.firstLabel, title);
            TextViewBindingAdapter.setText(this.seventhLabel, title);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // feeText gets the listener passed to setEditClickListener.
            this.feeText.setOnClickListener(editClickListener);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            TextViewBindingAdapter.setText(this.ninthLabel, amount);
            TextViewBindingAdapter.setText(this.twelfthLabel, amount);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            TextViewBindingAdapter.setText(this.tenthLabel, status);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setText(this.eleventhLabel, date);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // detailsContainer gets the listener passed to setDeleteClickListener.
            this.detailsContainer.setOnClickListener(deleteClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable is observable, so there are no field changes to react to.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): deleteClickListener
        flag 2 (0x4L): amount
        flag 3 (0x8L): date
        flag 4 (0x10L): editClickListener
        flag 5 (0x20L): editable
        flag 6 (0x40L): status
        flag 7 (0x80L): caption
        flag 8 (0x100L): null
        flag 9 (0x200L): editable ? !android.text.TextUtils.isEmpty(Amount) : false
        flag 10 (0x400L): editable ? !android.text.TextUtils.isEmpty(Amount) : false
        flag 11 (0x800L): !editable ? !android.text.TextUtils.isEmpty(Amount) : false
        flag 12 (0x1000L): !editable ? !android.text.TextUtils.isEmpty(Amount) : false
    flag mapping end*/
}

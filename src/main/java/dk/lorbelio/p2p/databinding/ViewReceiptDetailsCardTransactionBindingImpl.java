package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;

import dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.helper.CardStyleHelper;

/**
 * Binding for card transaction details. It derives masked card-number parts and a card-brand name
 * from the bound strings.
 */
public class ViewReceiptDetailsCardTransactionBindingImpl extends ReceiptDetailsCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only this view is id-only. Index 8 is the last slot of the 9-entry array.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvTransactionDetailsText, 8);
    }

    private long mDirtyFlags = -1L;

    public ViewReceiptDetailsCardTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. Each mask used below (0xb, 0xa, 0xc) includes it, so
                // every view is rebound.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 17, 99 and 167 set bits 0x4, 0x2 and 0x1 through their setters. Any other id returns
        // false.
        if (17 == variableId) {
            setTransactionId((String) variable);
        }
        else if (99 == variableId) {
            setMaskedCardNumber((String) variable);
        }
        else if (167 == variableId) {
            setCardType((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransactionId(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setMaskedCardNumber(String Description) {
        this.description = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setCardType(String Amount) {
        this.amount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        java.lang.String amount = this.amount;
        java.lang.String description = this.description;
        java.lang.String title = this.title;
        // 0xb covers bit 0x1, bit 0x2 and the full bit. The card name depends on both the amount
        // and description fields.
        long cardFlags = dirtyFlags & 0xbL;
        java.lang.String suffix;
        java.lang.String prefix;
        boolean descriptionVisible;
        int fromCardBrand;
        java.lang.String maskedDigits;

        if (cardFlags != 0) {
            // The masked parts are recomputed only when description changed. The nulls in the else
            // branch never reach a view, because those views are written only under the same 0xa
            // mask.
            if ((dirtyFlags & 0xaL) != 0) {
                suffix = CardNumberMasker.suffixAfterMask(description);
                prefix = CardNumberMasker.prefixBeforeMask(description);
                maskedDigits = CardNumberMasker.maskDigitsOnly(description);
                // A null or empty description hides all the card-number views together.
                descriptionVisible = !TextUtils.isEmpty(description);
            } else {
                descriptionVisible = false;
                suffix = null;
                prefix = null;
                maskedDigits = null;
            }
            fromCardBrand = CardStyleHelper.getInstance().getCardNameRes(amount, description);
        } else {
            fromCardBrand = 0;
            descriptionVisible = false;
            suffix = null;
            prefix = null;
            maskedDigits = null;
        }
        long paymentIdFlags = dirtyFlags & 0xcL;
        // 0xc covers bit 0x4 and the full bit. The payment-id text is formatted from the title
        // field only when one of those is set.
        java.lang.String paymentIdText = paymentIdFlags != 0
                ? this.statusView.getResources().getString(dk.lorbelio.mobilepay.R.string.receipt_success_payment_id, title) : null;
        if ((dirtyFlags & 0xaL) != 0) {
            VisibilityAdapter.setVisibility(this.iconView, descriptionVisible);
            VisibilityAdapter.setVisibility(this.secondIconView, descriptionVisible);
            TextViewBindingAdapter.setText(this.titleView, prefix);
            VisibilityAdapter.setVisibility(this.titleView, descriptionVisible);
            TextViewBindingAdapter.setText(this.subtitleView, suffix);
            VisibilityAdapter.setVisibility(this.subtitleView, descriptionVisible);
            TextViewBindingAdapter.setText(this.amountView, maskedDigits);
            VisibilityAdapter.setVisibility(this.amountView, descriptionVisible);
            VisibilityAdapter.setVisibility(this.dateView, descriptionVisible);
        }
        if (cardFlags != 0) {
            BindingAdapters.setDrawableByName(this.secondIconView, amount, description, false);
            this.dateView.setText(fromCardBrand);
        }
        if (paymentIdFlags != 0) {
            TextViewBindingAdapter.setText(this.statusView, paymentIdText);
        }
    }

    private ViewReceiptDetailsCardTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.iconView.setTag(null);
        this.secondIconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.amountView.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

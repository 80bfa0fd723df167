/*
 * Binds three string values onto a receipt layout: a card name resource chosen from the card type
 * and masked number, a spaced form of the masked number, and a payment-id line built from the
 * transaction id. Each setter stores its value, ORs in its own dirty bit and requests a rebind.
 * executeBindings() then takes and clears the flags under the lock and recomputes only the values
 * whose bits are set.
 */
package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker;
import dk.lorbelio.p2p.helper.CardStyleHelper;

/**
 * Dirty bits: 1 comes from setCardType, 2 from setMaskedCardNumber, 4 from setTransactionId, and 8 is the
 * full-rebind bit set by invalidateAll().
 */
public class AccountTransactionDetailsBinding extends AccountToAccountReceiptBinding {

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces this with just bit 8.
     */
    private long mDirtyFlags = -1L;

    /**
     * No included layouts, so null is passed to mapBindings below.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 3 are filled by mapBindings from the root and tagged views; these entries
        // place the two id-only views at slots 4 and 5, inside the array size of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAccountTransactionDetailsDescription, 4);
        sViewsWithIds.put(R.id.tvDisclaimer, 5);
    }

    // Root
    @NonNull
    private final LinearLayout rootLayout;

    public AccountTransactionDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AccountTransactionDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, or views would land
        // in the wrong fields.
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5],
            (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.fromView.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // Sets bit 8 so the first executeBindings() pass writes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings() use.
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
            // Assigning rather than OR-ing drops pending partial bits, which is harmless because 8
            // is in every mask executeBindings() checks.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Any other id returns false, so the caller learns this binding did not take the variable.
        if (17 == variableId) {
            setTransactionId((String) variable);
        }
        else if (99 == variableId) {
            setCardType((String) variable);
        }
        else if (167 == variableId) {
            setMaskedCardNumber((String) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setTransactionId(String amount) {
        // The value is stored before the bit is set, so the rebind this requests reads the new
        // value.
        this.mAmount = amount;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        // Uses the same id that setVariable maps to this setter.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setCardType(String currency) {
        this.mCurrency = currency;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public void setMaskedCardNumber(String reference) {
        this.mReference = reference;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setter running during this
            // pass sets a fresh bit and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String mCurrency = this.mCurrency;
        java.lang.String mReference = this.mReference;
        java.lang.String mAmount = this.mAmount;
        int AccountTransactionDetailsGetCardNameRes = 0;
        java.lang.String statusViewAndroidStringReceiptSuccessPaymentIdamount = null;
        java.lang.String fromViewSpacedMask = null;
        boolean AccountTransactionDetailsIsEmptyreference = false;

        // 11 = 8 + 2 + 1, so the card name is rebuilt from the card type and the masked number.
        // The nested mask 10 = 8 + 2 is a subset, so testing it inside this block is enough.
        if ((dirtyFlags & 11L) != 0) {
            AccountTransactionDetailsGetCardNameRes =
                CardStyleHelper.getInstance().getCardNameRes(mCurrency, mReference);
            if ((dirtyFlags & 10L) != 0) {
                // A null or empty reference gives false.
                AccountTransactionDetailsIsEmptyreference = !TextUtils.isEmpty(mReference);
                fromViewSpacedMask = CardNumberMasker.spacedMask(mReference);
            }
        }
        // 12 = 8 + 4, so only setTransactionId or a full rebind reformats this text.
        if ((dirtyFlags & 12L) != 0) {
            // Example: after only setTransactionId the flags are 4, so 4 & 12 runs this block
            // while 4 & 11 = 0 skips the card-name work.
            statusViewAndroidStringReceiptSuccessPaymentIdamount = this.statusView.getResources()
                .getString(R.string.receipt_success_payment_id, mAmount);
        }

        // The view writes reuse the masks above, so each view is written only when one of its
        // inputs changed.
        if ((dirtyFlags & 10L) != 0) {
            TextViewBindingAdapter.setText(this.fromView, fromViewSpacedMask);
            VisibilityAdapter.setVisibility(this.fromView, AccountTransactionDetailsIsEmptyreference);
        }
        if ((dirtyFlags & 11L) != 0) {
            // Uses the int resource overload of setText with the id returned by the helper.
            this.dateView.setText(AccountTransactionDetailsGetCardNameRes);
        }
        if ((dirtyFlags & 12L) != 0) {
            TextViewBindingAdapter.setText(this.statusView,
                statusViewAndroidStringReceiptSuccessPaymentIdamount);
        }
    }
}

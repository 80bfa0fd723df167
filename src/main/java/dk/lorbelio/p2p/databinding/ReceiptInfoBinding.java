/*
 * Shows four strings on a receipt row. One is formatted through FormatHelper into typeText, one
 * fills a string resource shown in amountText, one selects a bank icon and one appears unchanged
 * in titleText. Each setter stores its string in an inherited field, sets one dirty bit and
 * requests a rebind. executeBindings snapshots and clears the bits and updates only the views
 * whose own bit, or the full-refresh bit 0x10, is set.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galbeto.design.component.paymentsource.BankIconBinder;

import dk.lorbelio.p2p.helper.FormatHelper;

@SuppressWarnings("unchecked")
public class ReceiptInfoBinding extends SendingAccountTransactionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;
    /**
     * Bits: 0x1 reference (setBankId), 0x2 amount (setNumber), 0x4 date (setName), 0x8 type
     * (setTransactionId), 0x10 full refresh.
     */
    private long dirtyFlags = -1;

    static {
        // Slots 5 and 6 only expose views as fields; nothing is bound to them.
        sViewIds = new SparseIntArray();
        sViewIds.put(dk.lorbelio.mobilepay.R.id.tvBody, 5);
        sViewIds.put(dk.lorbelio.mobilepay.R.id.wAccountNameAndNumber, 6);
    }

    public ReceiptInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewIds));
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * Four variable ids map to the four setters; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (110 == variableId) {
            setBankId((String) variable);
        } else if (111 == variableId) {
            setNumber((String) variable);
        } else if (167 == variableId) {
            setName((String) variable);
        } else if (11 == variableId) {
            setTransactionId((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setBankId(String type) {
        // Stored as reference, which executeBindings formats into typeText.
        this.reference = type;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setNumber(String reference) {
        // Stored as amount and shown unformatted in titleText.
        this.amount = reference;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setTransactionId(String date) {
        // Stored as type, which is handed to the bank icon helper.
        this.type = date;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setName(String amount) {
        // Stored as date, which becomes the argument of the payment-id string resource shown in
        // amountText.
        this.date = amount;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    protected void executeBindings() {
        String rseReceiptLabelSuccessPaymentIdamountiamounttextResourcesReceiptSuccessPaymentIdamount = null;
        String amount = null;
        String date = null;
        String type = null;
        long dirtyFlags = 0;
        String reference = null;
        String formatReference = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        reference = this.reference;
        amount = this.amount;
        date = this.date;
        type = this.type;

        // Formatting runs only for a new reference or a full refresh (mask 0x11), so unchanged
        // text is not reformatted.
        if ((dirtyFlags & 0x11L) != 0) {
            formatReference = FormatHelper.getInstance().format(reference);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The string comes from amountText's own resources, with date as its single format
            // argument.
            rseReceiptLabelSuccessPaymentIdamountiamounttextResourcesReceiptSuccessPaymentIdamount = this.amountText.getResources().getString(dk.lorbelio.mobilepay.R.string.receipt_success_payment_id, date);

        }

        if ((dirtyFlags & 0x18L) != 0) {
            // Mask 0x18: a new type or a full refresh passes the icon view, the type and a
            // drawable resource to the bank icon helper.
            BankIconBinder.setBankIconOrHide(this.icon, type, dk.lorbelio.mobilepay.R.drawable.ic_bank_w_padding_medium);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, amount);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.typeText, formatReference);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, rseReceiptLabelSuccessPaymentIdamountiamounttextResourcesReceiptSuccessPaymentIdamount);
        }
    }

    private ReceiptInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; slot 0 is the root ConstraintLayout, slots 1 to 4 are the bound
        // views and slots 5 and 6 are the id-only views.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.typeText.setTag(null);
        this.amountText.setTag(null);
        this.rootLayout.setTag(null);


        setRootTag(root);
        // Sets bit 0x10, so the first pass writes all four views.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}

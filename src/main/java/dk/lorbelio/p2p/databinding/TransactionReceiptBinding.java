/*
 * Binds a receipt screen whose content layout includes a transaction-details layout, forwarding
 * ten variables into that nested binding and into one text view. Each setter stores its value in
 * an inherited field, ORs a distinct bit into mDirtyFlags and requests a rebind. executeBindings
 * snapshots the flags and pushes each value whose own bit or the all bit 0x400 is set into the
 * nested binding. It then toggles visibility of the nested root and the text view from the receipt
 * status, and finally runs the nested binding's pending work. invalidateAll, hasPendingBindings
 * and setLifecycleOwner reach into the nested binding as well.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

public class TransactionReceiptBinding extends RequestReceiptBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six bindings in all. Index 1, the content layout, includes view_transaction_details,
        // whose binding lands at index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"view_transaction_details"},
            new int[] {3},
            new int[] {R.layout.view_transaction_details});
        // The two dashed-line views have ids, so they are mapped by id to indexes 4 and 5. The
        // remaining views are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vDashedLineBg, 4);
        sViewsWithIds.put(R.id.ivDashedLine, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @Nullable
    private final dk.lorbelio.p2p.databinding.TransactionDetailsBinding transactionDetailsBinding;

    public TransactionReceiptBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TransactionReceiptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the dashed-line image (5), the text view (2) and the dashed-line
        // background (4), in that order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.transactionDetailsBinding = (dk.lorbelio.p2p.databinding.TransactionDetailsBinding) bindings[3];
        // Registering the included binding as contained makes its rebind requests go through this
        // binding.
        setContainedBinding(this.transactionDetailsBinding);
        this.textView.setTag(null);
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
        // Pending work in the nested binding also counts, because executeBindings here is what
        // runs it.
        if (transactionDetailsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the all flag. Every mask in executeBindings includes it, so a full
                // invalidate re-pushes every value.
                mDirtyFlags = 0x400L;
        }
        // The nested binding is invalidated too, so both bindings redo their work on the next
        // pass.
        transactionDetailsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested binding uses the same lifecycle owner as this one.
        transactionDetailsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids are matched one by one, and an unknown id leaves the value unused and returns false.
        // Ids 62 and 74 are cast to Boolean and unboxed into boolean setters, so a null there
        // throws NullPointerException.
        boolean variableSet = true;
        if (152 == variableId) {
            setReceiptStatus((dk.lorbelio.p2p.feature.request.service.model.RequestReceiptStatus) variable);
        }
        else if (30 == variableId) {
            setAmountText((java.lang.String) variable);
        }
        else if (62 == variableId) {
            setShowAmount((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setSenderName((java.lang.String) variable);
        }
        else if (142 == variableId) {
            setSenderAccount((dk.lorbelio.p2p.feature.receipt.model.TransactionDetails.SenderAccount) variable);
        }
        else if (74 == variableId) {
            setCancelable((java.lang.Boolean) variable);
        }
        else if (163 == variableId) {
            setOnActionClick((android.view.View.OnClickListener) variable);
        }
        else if (99 == variableId) {
            setReference((java.lang.String) variable);
        }
        else if (167 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (38 == variableId) {
            setNote((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The sender name is kept in the receiver field and, through bit 0x8, reaches the nested
     * binding's setTitle.
     */
    public void setSenderName(@Nullable java.lang.String SenderName) {
        this.receiver = SenderName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * The amount text is kept in the reference field. Bit 0x2 later sets it as the text of the
     * top-level text view.
     */
    public void setAmountText(@Nullable java.lang.String AmountText) {
        this.reference = AmountText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * The note is kept in the message field and, through bit 0x200, passed to the nested binding's
     * setDate.
     */
    public void setNote(@Nullable java.lang.String Note) {
        this.message = Note;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Stored in isCompleted. Bit 0x4 forwards it to the nested setOutgoing.
     */
    public void setShowAmount(boolean ShowAmount) {
        this.isCompleted = ShowAmount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    /**
     * Stored in isEditable. Bit 0x20 forwards it to the nested setPending.
     */
    public void setCancelable(boolean Cancelable) {
        this.isEditable = Cancelable;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    /**
     * Stored in the sender field. Bit 0x80 forwards it to the nested setNote.
     */
    public void setReference(@Nullable java.lang.String Reference) {
        this.sender = Reference;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    public void setSenderAccount(@Nullable dk.lorbelio.p2p.feature.receipt.model.TransactionDetails.SenderAccount SenderAccount) {
        this.senderAccount = SenderAccount;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    /**
     * Status drives two views at once, since bit 0x1 makes executeBindings recompute both
     * visibility values.
     */
    public void setReceiptStatus(@Nullable dk.lorbelio.p2p.feature.request.service.model.RequestReceiptStatus ReceiptStatus) {
        this.status = ReceiptStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }
    public void setOnActionClick(@Nullable android.view.View.OnClickListener OnActionClick) {
        this.clickListener = OnActionClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    /**
     * Title uses bit 0x100 and is forwarded to the nested setAmount.
     */
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change, local id 0 included, is
        // ignored and never triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock: a setter called while this runs sets its bit afresh
        // and is picked up on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.lorbelio.p2p.feature.request.service.model.RequestReceiptStatus receiptStatus = this.status;
        dk.lorbelio.p2p.feature.receipt.model.TransactionDetails.SenderAccount senderAccount = this.senderAccount;
        android.view.View.OnClickListener onActionClick = this.clickListener;
        boolean receiptStatusJavaLangObjectStatusCompleted = false;
        boolean receiptStatusJavaLangObjectStatusCompleted1 = false;
        boolean showAmount = this.isCompleted;
        java.lang.String title = this.title;
        java.lang.String receiver = this.receiver;
        java.lang.String note = this.message;
        java.lang.String reference = this.sender;
        boolean cancelable = this.isEditable;
        java.lang.String amountText = TransactionReceiptBinding.this.reference;


        // Example: setReceiptStatus alone leaves flags at 0x1. Then 0x1 & 0x401 is nonzero, so
        // both comparisons run, while masks such as 0x408 give zero and skip their setters. A null
        // status is not Completed, so the text view gets true and the nested root gets false.
        if ((dirtyFlags & 0x401L) != 0) {

                // read receiptStatus != Completed
                receiptStatusJavaLangObjectStatusCompleted = dk.lorbelio.p2p.feature.request.service.model.RequestReceiptStatus.Completed != receiptStatus;
                // read receiptStatus == Completed
                receiptStatusJavaLangObjectStatusCompleted1 = dk.lorbelio.p2p.feature.request.service.model.RequestReceiptStatus.Completed == receiptStatus;
        }
        // Each block below pairs one field bit with 0x400, so it pushes its value only when that
        // value changed or on a full invalidate.
        if ((dirtyFlags & 0x408L) != 0) {

            this.transactionDetailsBinding.setTitle(receiver);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            this.transactionDetailsBinding.setDate(note);
        }
        if ((dirtyFlags & 0x404L) != 0) {

            this.transactionDetailsBinding.setOutgoing(showAmount);
        }
        if ((dirtyFlags & 0x420L) != 0) {

            this.transactionDetailsBinding.setPending(cancelable);
        }
        if ((dirtyFlags & 0x480L) != 0) {

            this.transactionDetailsBinding.setNote(reference);
        }
        if ((dirtyFlags & 0x410L) != 0) {

            this.transactionDetailsBinding.setSender(senderAccount);
        }
        if ((dirtyFlags & 0x440L) != 0) {

            this.transactionDetailsBinding.setClickListener(onActionClick);
        }
        if ((dirtyFlags & 0x500L) != 0) {

            this.transactionDetailsBinding.setAmount(title);
        }
        if ((dirtyFlags & 0x401L) != 0) {

            // Exactly one of the two views gets true: the nested details when the status is
            // Completed, the text view otherwise.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.transactionDetailsBinding.getRoot(), receiptStatusJavaLangObjectStatusCompleted1);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.textView, receiptStatusJavaLangObjectStatusCompleted);
        }
        if ((dirtyFlags & 0x402L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, amountText);
        }
        // Runs the nested binding's pending updates now, so it reflects the values just pushed in
        // this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(transactionDetailsBinding);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): amountText
        flag 2 (0x4L): showAmount
        flag 3 (0x8L): receiver
        flag 4 (0x10L): senderAccount
        flag 5 (0x20L): isEditable
        flag 6 (0x40L): clickListener
        flag 7 (0x80L): sender
        flag 8 (0x100L): title
        flag 9 (0x200L): message
        flag 10 (0x400L): all
    flag mapping end*/
}

package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.receipt.model.TransactionDetails;
import dk.lorbelio.p2p.helper.CardStyleHelper;

/**
 * Dirty bits are 1, 2 and 4 for the three includes, then 8 amount, 16 note, 32 outgoing, 64
 * sender, 128 title, 256 pending, 512 click listener, 1024 date, 2048 reference and 4096 full
 * refresh. Bits from 0x2000 up are set only on the local copy inside executeBindings.
 */
public class ViewTransactionDetailsBindingImpl extends TransactionDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootFrame;
    private long mDirtyFlags;

    public ViewTransactionDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewTransactionDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4], (ItemAccountTransactionDetailsBinding) bindings[6], (SenderAccountBinding) bindings[7], (ViewSimpleTransactionDetailsBinding) bindings[5], (ConstraintLayout) bindings[2]);
        // -1 marks everything dirty until invalidateAll sets the refresh bit.
        this.mDirtyFlags = -1L;
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.amountView.setTag(null);
        this.dateView.setTag(null);
        this.titleView.setTag(null);
        setContainedBinding(this.summaryView);
        setContainedBinding(this.detailsView);
        setContainedBinding(this.actionsView);
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = includedLayouts;
        // containerLayout (slot 2) holds the three includes in slots 5, 6 and 7.
        includedLayouts.setIncludes(2, new String[]{"view_simple_transaction_details", "item_account_transaction_details", "view_transaction_details_sender_account"}, new int[]{5, 6, 7}, new int[]{R.layout.view_simple_transaction_details, R.layout.item_account_transaction_details, R.layout.view_transaction_details_sender_account});
        // No view is looked up by id; every slot comes from tags or includes.
        sViewsWithIds = null;
    }

    private boolean onChangeSenderDetails(ItemAccountTransactionDetailsBinding senderDetailsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAccountDetails(SenderAccountBinding detailsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSimpleDetails(ViewSimpleTransactionDetailsBinding actionsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.actionsView.hasPendingBindings()) {
            return true;
        }
        if (this.summaryView.hasPendingBindings()) {
            return true;
        }
        if (this.detailsView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 (0x1000) is in every mask read in executeBindings, so it alone forces a full
            // rebind.
            this.mDirtyFlags = 4096L;
        }
        this.actionsView.invalidateAll();
        this.summaryView.invalidateAll();
        this.detailsView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSimpleDetails((ViewSimpleTransactionDetailsBinding) object, fieldId);
            case 1:
                return onChangeSenderDetails((ItemAccountTransactionDetailsBinding) object, fieldId);
            case 2:
                return onChangeAccountDetails((SenderAccountBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.actionsView.setLifecycleOwner(lifecycleOwner);
        this.summaryView.setLifecycleOwner(lifecycleOwner);
        this.detailsView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // For ids 62 and 74 a null value throws, because the Boolean is unboxed. Unknown ids
        // return false.
        if (17 == variableId) {
            setTitle((String) value);
        } else if (38 == variableId) {
            setDate((String) value);
        } else if (62 == variableId) {
            setOutgoing((Boolean) value);
        } else if (142 == variableId) {
            setSender((TransactionDetails.SenderAccount) value);
        } else if (165 == variableId) {
            setReference((String) value);
        } else if (74 == variableId) {
            setPending((Boolean) value);
        } else if (163 == variableId) {
            setClickListener((View.OnClickListener) value);
        } else if (99 == variableId) {
            setNote((String) value);
        } else if (167 != variableId) {
            return false;
        } else {
            setAmount((String) value);
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable String title) {
        // The value is stored in field amount, which feeds the card name and the actionsView
        // title.
        this.mAmount = title;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setDate(@Nullable String date) {
        // The value is stored in note, the text of amountView.
        this.mNote = date;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setOutgoing(boolean outgoing) {
        this.mOutgoing = outgoing;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setPending(boolean pending) {
        this.mPending = pending;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setNote(@Nullable String note) {
        // The value is stored in date, which feeds the card name and the labels of both includes.
        this.mDate = note;
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public void setSender(@Nullable TransactionDetails.SenderAccount sender) {
        this.mSender = sender;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setReference(@Nullable String reference) {
        // The value is stored in title, which becomes the sender name and the caption.
        this.mTitle = reference;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Override
    public void setAmount(@Nullable String amountAndCurrency) {
        // The value is stored in reference, which is formatted into the payment id text.
        this.mReference = amountAndCurrency;
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String mAmount = this.mAmount;
        String mNote = this.mNote;
        boolean mOutgoing = this.mOutgoing;
        TransactionDetails.SenderAccount mSender = this.mSender;
        String mTitle = this.mTitle;
        boolean mPending = this.mPending;
        View.OnClickListener mClickListener = this.mClickListener;
        String mDate = this.mDate;
        String mReference = this.mReference;
        boolean isPaymentIdVisible = false;
        // This is recomputed only for amount, date or refresh. The same mask guards setNumber, so
        // the 0 default is never applied.
        int cardNameRes = (dirtyFlags & 0x1408L) != 0L ? CardStyleHelper.getInstance().getCardNameRes(mAmount, mDate) : 0;
        // amountView shows the note only when it is non-empty.
        boolean isNoteVisible = (dirtyFlags & 0x1010L) != 0L ? !TextUtils.isEmpty(mNote) : false;
        boolean senderMissing;
        int senderAccountVisibility;
        // Dependent expressions get their own dirty bits before the views are updated
        if ((dirtyFlags & 0x1860L) != 0L) {
            senderMissing = mSender == null;
            if ((dirtyFlags & 0x1060L) != 0L) {
                if (senderMissing) {
                    // These branch bits record that the sender is missing, for use by the
                    // isIncoming and payment id steps below.
                    dirtyFlags = (dirtyFlags | 0x40000L) | 0x10000000L;
                } else {
                    dirtyFlags = (dirtyFlags | 0x20000L) | 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x1840L) != 0L) {
                if (senderMissing) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            long senderFlags = dirtyFlags & 0x1040L;
            if (senderFlags != 0L) {
                boolean hasSender = mSender != null;
                if (senderFlags != 0L) {
                    dirtyFlags |= hasSender ? 0x400000L : 0x200000L;
                }
                // detailsView is visible with a sender and GONE without one.
                senderAccountVisibility = hasSender ? View.VISIBLE : View.GONE;
            } else {
                senderAccountVisibility = 0;
            }
        } else {
            senderMissing = false;
            senderAccountVisibility = 0;
        }
        long titleFlags = dirtyFlags & 0x1080L;
        boolean titleMissing;
        if (titleFlags != 0L) {
            titleMissing = mTitle == null;
            if (titleFlags != 0L) {
                if (titleMissing) {
                    dirtyFlags = (dirtyFlags | 0x4000L) | 0x1000000L;
                } else {
                    dirtyFlags = (dirtyFlags | 0x2000L) | 0x800000L;
                }
            }
        } else {
            titleMissing = false;
        }
        // dateView shows when not pending and containerLayout shows when pending, never both.
        boolean isNotPending = (dirtyFlags & 0x1100L) != 0L ? !mPending : false;
        String paymentIdText;
        if ((dirtyFlags & 0x1800L) != 0L) {
            paymentIdText = this.titleView.getResources().getString(R.string.receipt_success_payment_id, mReference);
        } else {
            paymentIdText = null;
        }
        String senderName;
        String caption;
        if ((dirtyFlags & 0x1080L) != 0L) {
            // A missing title falls back to fixed strings; otherwise both the name and the caption
            // show the title.
            senderName = titleMissing
                    ? getRoot().getResources().getString(R.string.receipt_success_send_trx_details_body_account) : mTitle;
            caption = titleMissing
                    ? getRoot().getResources().getString(R.string.receipt_success_send_trx_details_body) : mTitle;
        } else {
            senderName = null;
            caption = null;
        }
        boolean isIncoming;
        // isIncoming is derived only when the sender is missing.
        if ((dirtyFlags & 0x10040000L) != 0L && (dirtyFlags & 0x40000L) != 0L) {
            isIncoming = !mOutgoing;
        } else {
            isIncoming = false;
        }
        // This is computed only when the sender-missing bit was set above.
        boolean hasPaymentId = (dirtyFlags & 0x4000000L) != 0L ? !TextUtils.isEmpty(mReference) : false;
        long detailsFlags = dirtyFlags & 0x1060L;
        int simpleDetailsVisibility;
        int accountDetailsVisibility;
        // With a sender, actionsView and senderDetails are both GONE. With no sender and outgoing,
        // senderDetails shows. With no sender and incoming, actionsView shows.
        if (detailsFlags != 0L) {
            if (!senderMissing) {
                isIncoming = false;
            }
            if (!senderMissing) {
                mOutgoing = false;
            }
            if (detailsFlags != 0L) {
                dirtyFlags |= isIncoming ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x1060L) != 0L) {
                dirtyFlags |= mOutgoing ? 0x100000L : 0x80000L;
            }
            simpleDetailsVisibility = isIncoming ? View.VISIBLE : View.GONE;
            accountDetailsVisibility = mOutgoing ? View.VISIBLE : View.GONE;
        } else {
            accountDetailsVisibility = 0;
            simpleDetailsVisibility = 0;
        }
        long paymentIdFlags = dirtyFlags & 0x1840L;
        // The payment id shows only when there is no sender and reference is non-empty.
        if (paymentIdFlags != 0L && senderMissing) {
            isPaymentIdVisible = hasPaymentId;
        }
        if ((dirtyFlags & 0x1200L) != 0L) {
            this.rootFrame.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x1010L) != 0L) {
            TextViewBindingAdapter.setText(this.amountView, mNote);
            VisibilityAdapter.setVisible(this.amountView, isNoteVisible);
        }
        if ((dirtyFlags & 0x1100L) != 0L) {
            VisibilityAdapter.setVisible(this.dateView, isNotPending);
            VisibilityAdapter.setVisible(this.containerLayout, mPending);
        }
        if ((dirtyFlags & 0x1800L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, paymentIdText);
        }
        if (paymentIdFlags != 0L) {
            VisibilityAdapter.setVisible(this.titleView, isPaymentIdVisible);
        }
        if ((dirtyFlags & 0x1060L) != 0L) {
            this.summaryView.getRoot().setVisibility(accountDetailsVisibility);
            this.actionsView.getRoot().setVisibility(simpleDetailsVisibility);
        }
        if ((0x1408L & dirtyFlags) != 0L) {
            this.summaryView.setNumber(cardNameRes);
        }
        if ((0x1400L & dirtyFlags) != 0L) {
            this.summaryView.setLabel(mDate);
            this.actionsView.setSubtitle(mDate);
        }
        if ((dirtyFlags & 0x1040L) != 0L) {
            this.detailsView.getRoot().setVisibility(senderAccountVisibility);
            this.detailsView.setSenderAccount(mSender);
        }
        if ((dirtyFlags & 0x1080L) != 0L) {
            this.detailsView.setSenderName(senderName);
            this.actionsView.setCaption(caption);
        }
        if ((dirtyFlags & 0x1008L) != 0L) {
            this.actionsView.setTitle(mAmount);
        }
        // Includes flush after receiving their values, in the same pass.
        executeBindingsOn(this.actionsView);
        executeBindingsOn(this.summaryView);
        executeBindingsOn(this.detailsView);
    }
}

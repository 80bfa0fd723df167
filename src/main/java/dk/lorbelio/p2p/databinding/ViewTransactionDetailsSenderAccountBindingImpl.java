package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;

import dk.lorbelio.p2p.feature.receipt.model.TransactionDetails;
import dk.lorbelio.p2p.helper.FormatHelper;

import com.galbeto.design.component.paymentsource.BankIconBinder;

/**
 * Binds the sender account and sender name. The whole root is hidden when there is no account.
 */
public class ViewTransactionDetailsSenderAccountBindingImpl extends SenderAccountBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wAccountNameAndNumber, 6);
    }


    private long mDirtyFlags = -1L;

    public ViewTransactionDetailsSenderAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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
                // 0x4 is the full-rebind bit, with 0x1 for account and 0x2 for name. Bits 0x8 and
                // 0x10 are only ever added to the local copy during executeBindings.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setSenderAccount((dk.lorbelio.p2p.feature.receipt.model.TransactionDetails.SenderAccount) variable);
        }
        else if (165 == variableId) {
            setSenderName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSenderAccount(dk.lorbelio.p2p.feature.receipt.model.TransactionDetails.SenderAccount SenderAccount) {
        this.senderAccount = SenderAccount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setSenderName(String SenderName) {
        this.senderName = SenderName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransactionDetails.SenderAccount senderAccount = this.senderAccount;
        String senderName = this.senderName;
        // 0x7 means any input changed, which is needed because the number check feeds the name
        // visibility.
        long accountFlags = dirtyFlags & 0x7L;
        String accountText = null;
        boolean senderNameVisible = false;
        boolean hasNumber;
        boolean accountVisible;
        String paymentIdText;
        String bankId;
        String number;

        if (accountFlags != 0) {
            if (senderAccount != null) {
                number = senderAccount.getNumber();
            } else {
                number = null;
            }
            // A null account counts as having no number.
            hasNumber = !TextUtils.isEmpty(number);
            if (accountFlags != 0) {
                // 0x10 marks that the sender name has to be checked
                if (hasNumber) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // The account fields are recomputed only when the account changed. A name-only change
            // skips them and the views written under the same mask.
            if ((dirtyFlags & 0x5L) != 0) {
                String name;
                if (senderAccount != null) {
                    // accountText first holds the transaction id for paymentIdText, then is
                    // overwritten with the formatted name. These two steps must stay in this
                    // order.
                    accountText = senderAccount.getTransactionId();
                    name = senderAccount.getName();
                    bankId = senderAccount.getBankId();
                } else {
                    name = null;
                    bankId = null;
                }
                // A null account hides the whole root layout.
                accountVisible = senderAccount != null;
                paymentIdText = this.typeView.getResources().getString(dk.lorbelio.mobilepay.R.string.receipt_success_payment_id, accountText);
                accountText = FormatHelper.getInstance().formatName(name);
            } else {
                paymentIdText = null;
                bankId = null;
                accountVisible = false;
            }
        } else {
            number = null;
            paymentIdText = null;
            bankId = null;
            accountVisible = false;
            hasNumber = false;
        }
        long nameFlags = 0x6L & dirtyFlags;
        // The emptiness check runs only when 0x10 was set, meaning the account has a number.
        boolean senderNameNotEmpty = (dirtyFlags & 0x10L) != 0 ? !TextUtils.isEmpty(senderName) : false;
        long visibilityFlags = 0x7L & dirtyFlags;
        // The sender name shows only with a non-empty account number and a non-empty name.
        // Otherwise it stays false.
        if (visibilityFlags != 0 && hasNumber) {
            senderNameVisible = senderNameNotEmpty;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BankIconBinder.setBankIconOrHide(this.avatar, bankId, dk.lorbelio.mobilepay.R.drawable.ic_bank_w_padding_medium);
            TextViewBindingAdapter.setText(this.nameView, number);
            TextViewBindingAdapter.setText(this.typeLabelView, accountText);
            TextViewBindingAdapter.setText(this.typeView, paymentIdText);
            VisibilityAdapter.setVisibility(this.rootLayout, accountVisible);
        }
        if (nameFlags != 0) {
            // The text updates on any name change, even while the view is hidden.
            TextViewBindingAdapter.setText(this.ibanView, senderName);
        }
        if (visibilityFlags != 0) {
            VisibilityAdapter.setVisibility(this.ibanView, senderNameVisible);
        }
    }

    private ViewTransactionDetailsSenderAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.avatar.setTag(null);
        this.nameView.setTag(null);
        this.ibanView.setTag(null);
        this.typeLabelView.setTag(null);
        this.typeView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

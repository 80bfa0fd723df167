package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.ReceiptViewModel;
import dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails;
import dk.lorbelio.p2p.feature.pos.service.LoyaltyMembership;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Binding for the POS success receipt layout. Field id n (0 to 9) sets dirty bit 1<<n, 0x400 marks
 * a new view model and 0x800 a full invalidation. Every rebind mask below includes 0xC00, so
 * either of those two refreshes every view.
 */
public class ViewPosSuccessReceiptBindingImpl extends PosSuccessReceiptBinding implements PositionClickListener.PositionClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 19 slots, the same count passed to mapBindings. Layout slot 1 holds the include bound at
        // slot 11, and slot 10 holds the include bound at slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, new String[]{"view_pos_success_receipt_header"}, new int[]{11}, new int[]{R.layout.view_pos_success_receipt_header});
        sIncludes.setIncludes(10, new String[]{"view_pos_success_receipt_transaction_details"}, new int[]{12}, new int[]{R.layout.view_pos_success_receipt_transaction_details});
        // Views that have ids but no expressions take slots 13 to 18, after the two includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivInfo, 13);
        sViewsWithIds.put(R.id.ivReceiptLoyaltyImage, 14);
        sViewsWithIds.put(R.id.tvReceiptLoyaltyText, 15);
        sViewsWithIds.put(R.id.spacer, 16);
        sViewsWithIds.put(R.id.v_dashed_line_bg, 17);
        sViewsWithIds.put(R.id.iv_dashed_line, 18);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x800.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout0;
    private final View.OnClickListener onDetailsClickListener;
    private final View.OnClickListener onHelpClickListener;

    public ViewPosSuccessReceiptBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Only property id 0 (the whole object changed) marks the bit and returns true. Any other id
     * returns false, so no rebind is requested.
     */
    private boolean onChangeHeaderBinding(final AddressDetailBinding addressDetailBinding, final
    int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x80, like 0x1, is in no mask in executeBindings. Setting it only schedules a pass that
     * flushes the includes.
     */
    private boolean onChangeDetailsBinding(final RoundedImageCardBinding roundedImageCardBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitleText(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTransactionData(final MutableLiveData<PaymentDetails> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeAmountText(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoadingFlag(final MutableLiveData<Boolean> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMembership(final MutableLiveData<LoyaltyMembership> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDateText(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMerchantText(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStatusText(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Pending if this binding or either include has unflushed work, so one executePendingBindings
     * also reaches the includes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (receiptHeader.hasPendingBindings()) {
            return true;
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 0x800 is in every mask, so the next pass re-reads and re-registers every LiveData. Both
     * includes are invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2048L;
        }
        receiptHeader.invalidateAll();
        content.invalidateAll();
        requestRebind();
    }

    /**
     * n is the local field id used by updateLiveDataRegistration. It must equal the bit position
     * set by the matching onChange method, or changes mark the wrong views dirty.
     */
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 9: {
                return this.onChangeMembership((MutableLiveData<LoyaltyMembership>) o, n2);
            }
            case 8: {
                return this.onChangeLoadingFlag((MutableLiveData<Boolean>) o, n2);
            }
            case 7: {
                return this.onChangeDetailsBinding((RoundedImageCardBinding) o, n2);
            }
            case 6: {
                return this.onChangeTransactionData((MutableLiveData<dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails>) o, n2);
            }
            case 5: {
                return this.onChangeStatusText((MutableLiveData<String>) o, n2);
            }
            case 4: {
                return this.onChangeAmountText((MutableLiveData<String>) o, n2);
            }
            case 3: {
                return this.onChangeTitleText((MutableLiveData<String>) o, n2);
            }
            case 2: {
                return this.onChangeDateText((MutableLiveData<String>) o, n2);
            }
            case 1: {
                return this.onChangeMerchantText((MutableLiveData<String>) o, n2);
            }
            case 0: {
                return this.onChangeHeaderBinding((AddressDetailBinding) o, n2);
            }
        }
    }

    /**
     * The includes get the same owner, so their LiveData observers follow this lifecycle.
     */
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.receiptHeader.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * 176 is the only variable id handled here. Any other id returns false.
     */
    @Override
    public boolean setVariable(final int n, final Object o) {
        if (176 == n) {
            this.setViewModel((ReceiptViewModel) o);
            return true;
        }
        return false;
    }

    /**
     * Position 1 comes from the edit listener and 2 from the delete listener on headerBinding,
     * both set in executeBindings. A null view model makes the click a no-op.
     */
    @Override
    public final void onPositionClick(final int n, final View view) {
        final boolean b = false;
        boolean b2 = false;
        switch (n) {
            case 2: {
                final ReceiptViewModel viewModel = this.viewModel;
                b2 = b;
                if (viewModel != null) {
                    b2 = true;
                }
                if (b2) {
                    viewModel.hideDetails();
                }
                break;
            }
            case 1: {
                final ReceiptViewModel mViewModel2 = this.viewModel;
                b2 = b;
                if (mViewModel2 != null) {
                    b2 = true;
                }
                if (b2) {
                    mViewModel2.showDetails();
                }
                break;
            }
        }
    }

    /**
     * 0x400 lies in every rebind mask, so all LiveData are re-read from the new model. With a null
     * model they are unregistered and values fall back to null or false.
     */
    @Override
    public void setViewModel(final ReceiptViewModel mViewModel) {
        this.viewModel = mViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    /**
     * Bits are read and cleared under the lock. A change arriving during the pass sets a fresh bit
     * and schedules another rebind instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ReceiptViewModel viewModel = this.viewModel;
        String transactionDetailsText;
        String cardNameText;
        String posName;
        boolean accountToAccount;
        String formattedDate;
        String formattedAmount;
        boolean detailsCollapsed;
        LoyaltyMembership membership;
        boolean hasMembership;
        boolean summaryCollapsed;
        String maskedCardNo;
        String paymentIdText;
        String statusText;
        String statusInfo;
        String storeName;
        boolean hasStatusInfo;
        String merchantName;
        String orderIdText;
        // 0xF7E covers every source bit except 0x1 and 0x80. When only those are set, all values
        // keep their defaults and no view below is touched.
        if ((dirtyFlags & 0xF7EL) != 0x0L) {
            if ((dirtyFlags & 0xC02L) != 0x0L) {
                LiveData<String> transactionDetailsData;
                if (viewModel != null) {
                    transactionDetailsData = viewModel.getTransactionDetailsText();
                } else {
                    transactionDetailsData = null;
                }
                // Slot 1 must match case 1 in onFieldChange. Passing null drops any earlier
                // observer in that slot.
                updateLiveDataRegistration(1, transactionDetailsData);
                if (transactionDetailsData != null) {
                    transactionDetailsText = transactionDetailsData.getValue();
                } else {
                    transactionDetailsText = null;
                }
            } else {
                transactionDetailsText = null;
            }
            if ((dirtyFlags & 0xC04L) != 0x0L) {
                LiveData<String> orderIdData;
                if (viewModel != null) {
                    orderIdData = viewModel.getOrderIdText();
                } else {
                    orderIdData = null;
                }
                updateLiveDataRegistration(2, orderIdData);
                if (orderIdData != null) {
                    orderIdText = orderIdData.getValue();
                } else {
                    orderIdText = null;
                }
            } else {
                orderIdText = null;
            }
            if ((dirtyFlags & 0xC08L) != 0x0L) {
                LiveData<String> cardNameData;
                if (viewModel != null) {
                    cardNameData = viewModel.getCardNameText();
                } else {
                    cardNameData = null;
                }
                updateLiveDataRegistration(3, cardNameData);
                if (cardNameData != null) {
                    cardNameText = cardNameData.getValue();
                } else {
                    cardNameText = null;
                }
            } else {
                cardNameText = null;
            }
            if ((dirtyFlags & 0xC10L) != 0x0L) {
                LiveData<String> statusInfoData;
                if (viewModel != null) {
                    statusInfoData = viewModel.getStatusInfoText();
                } else {
                    statusInfoData = null;
                }
                updateLiveDataRegistration(4, statusInfoData);
                if (statusInfoData != null) {
                    statusInfo = statusInfoData.getValue();
                } else {
                    statusInfo = null;
                }
                // Only an empty string hides the status info layout. A null value still counts as
                // present.
                hasStatusInfo = !(statusInfo != null ? statusInfo.equals("") : false);
            } else {
                statusInfo = null;
                hasStatusInfo = false;
            }
            if ((dirtyFlags & 0xC20L) != 0x0L) {
                LiveData<String> paymentIdData;
                if (viewModel != null) {
                    paymentIdData = viewModel.getPaymentIdText();
                } else {
                    paymentIdData = null;
                }
                updateLiveDataRegistration(5, paymentIdData);
                if (paymentIdData != null) {
                    paymentIdText = paymentIdData.getValue();
                } else {
                    paymentIdText = null;
                }
            } else {
                paymentIdText = null;
            }
            if ((dirtyFlags & 0xC40L) != 0x0L) {
                LiveData<PaymentDetails> confirmReceiptData;
                if (viewModel != null) {
                    confirmReceiptData = viewModel.getConfirmReceiptData();
                } else {
                    confirmReceiptData = null;
                }
                updateLiveDataRegistration(6, confirmReceiptData);
                PaymentDetails paymentDetails;
                if (confirmReceiptData != null) {
                    paymentDetails = confirmReceiptData.getValue();
                } else {
                    paymentDetails = null;
                }
                BigDecimal amount;
                Date date;
                if (paymentDetails != null) {
                    posName = paymentDetails.getPosName();
                    storeName = paymentDetails.getStoreName();
                    date = paymentDetails.getDate();
                    merchantName = paymentDetails.getMerchantName();
                    maskedCardNo = paymentDetails.getMaskedCardNo();
                    statusText = paymentDetails.getStatusText();
                    amount = paymentDetails.getAmount();
                    accountToAccount = paymentDetails.getAccountToAccount();
                } else {
                    posName = null;
                    date = null;
                    merchantName = null;
                    storeName = null;
                    maskedCardNo = null;
                    statusText = null;
                    amount = null;
                    accountToAccount = false;
                }
                // Date and time are joined with a middle dot separator.
                formattedDate = DateAmountFormatter.formatDateAndTimeSeparated(date, "\u00b7");
                // The amount is shown unsigned: -125.50 and 125.50 format the same.
                formattedAmount = DateAmountFormatter.formatAmountWithCurrency(amount != null ? amount.abs() : null);
            } else {
                formattedDate = null;
                posName = null;
                formattedAmount = null;
                merchantName = null;
                storeName = null;
                maskedCardNo = null;
                statusText = null;
                accountToAccount = false;
            }
            if ((dirtyFlags & 0xD00L) != 0x0L) {
                LiveData<Boolean> expandDetails;
                if (viewModel != null) {
                    expandDetails = viewModel.getExpandDetails();
                } else {
                    expandDetails = null;
                }
                updateLiveDataRegistration(8, expandDetails);
                // A null LiveData or null value unboxes to false, so details start collapsed. The
                // summary highlight follows the same flag.
                detailsCollapsed = !ViewDataBinding.safeUnbox(expandDetails != null ? expandDetails.getValue() : null);
                summaryCollapsed = ViewDataBinding.safeUnbox(detailsCollapsed);
            } else {
                detailsCollapsed = false;
                summaryCollapsed = false;
            }
            long membershipFlags = dirtyFlags & 0xE00L;
            if (membershipFlags != 0L) {
                LiveData<LoyaltyMembership> loyaltyMembership;
                if (viewModel != null) {
                    loyaltyMembership = viewModel.getLoyaltyMembership();
                } else {
                    loyaltyMembership = null;
                }
                updateLiveDataRegistration(9, loyaltyMembership);
                if (loyaltyMembership != null) {
                    membership = loyaltyMembership.getValue();
                } else {
                    membership = null;
                }
                hasMembership = membership != null;
                // 0x2000 marks a present membership, 0x1000 a missing one
                if (membershipFlags != 0L) {
                    if (hasMembership) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                membership = null;
                hasMembership = false;
            }
        } else {
            membership = null;
            maskedCardNo = null;
            transactionDetailsText = null;
            formattedDate = null;
            orderIdText = null;
            statusText = null;
            cardNameText = null;
            storeName = null;
            merchantName = null;
            posName = null;
            formattedAmount = null;
            statusInfo = null;
            paymentIdText = null;
            hasMembership = false;
            accountToAccount = false;
            hasStatusInfo = false;
            summaryCollapsed = false;
            detailsCollapsed = false;
        }
        boolean hasLoyaltyToken;
        // The token is read only when a membership is present (bit 0x2000). A null token passes;
        // only an empty token hides the loyalty layout.
        if ((dirtyFlags & 0x2000L) != 0x0L) {
            String loyaltyToken = membership != null ? membership.getLoyaltyToken() : null;
            hasLoyaltyToken = !(loyaltyToken != null ? loyaltyToken.equals("") : false);
        } else {
            hasLoyaltyToken = false;
        }
        // Forced false when no membership bit is dirty or the membership is absent. The loyalty
        // visibility below is only updated when those bits are dirty.
        final long loyaltyFlags = dirtyFlags & 0xE00L;
        if (loyaltyFlags == 0L || !hasMembership) {
            hasLoyaltyToken = false;
        }
        if ((dirtyFlags & 0xC08L) != 0x0L) {
            content.setTitle(cardNameText);
        }
        // The two click listeners are fixed for the binding's lifetime, so they are set only on
        // full invalidation.
        if ((dirtyFlags & 0x800L) != 0x0L) {
            content.setEditClickListener(onDetailsClickListener);
            content.setDeleteClickListener(onHelpClickListener);
        }
        // Bit 0x40 (the payment details) feeds both includes and four text views in one block.
        if ((dirtyFlags & 0xC40L) != 0x0L) {
            content.setStatus(maskedCardNo);
            content.setEditable(accountToAccount);
            receiptHeader.setTitle(formattedAmount);
            receiptHeader.setSubtitle(statusText);
            TextViewBindingAdapter.setText(titleText, merchantName);
            TextViewBindingAdapter.setText(subtitleText, posName);
            TextViewBindingAdapter.setText(dateText, formattedDate);
            TextViewBindingAdapter.setText(amountText, storeName);
        }
        if ((dirtyFlags & 0xC02L) != 0x0L) {
            content.setAmount(transactionDetailsText);
        }
        if ((dirtyFlags & 0xC04L) != 0x0L) {
            content.setDate(orderIdText);
        }
        if ((dirtyFlags & 0xC20L) != 0x0L) {
            content.setCaption(paymentIdText);
        }
        if ((dirtyFlags & 0xD00L) != 0x0L) {
            receiptHeader.setHighlighted(summaryCollapsed);
            BindingAdapters.setReceiptBackground(secondDivider, detailsCollapsed);
        }
        if ((dirtyFlags & 0xC10L) != 0x0L) {
            TextViewBindingAdapter.setText(this.statusText, statusInfo);
            VisibilityAdapter.setVisible(firstContainer, hasStatusInfo);
        }
        if (loyaltyFlags != 0L) {
            VisibilityAdapter.setVisible(thirdContainer, hasLoyaltyToken);
        }
        // Includes are flushed last, so the values just set on them are shown in this same pass.
        ViewDataBinding.executeBindingsOn(receiptHeader);
        ViewDataBinding.executeBindingsOn(content);
    }

    /**
     * 10 is the number of observable fields, ids 0 to 9.
     */
    private ViewPosSuccessReceiptBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 10, (ImageView) array[18], (ImageView) array[13], (RoundedImageView) array[14], (AddressDetailBinding) array[12], (RoundedImageCardBinding) array[11], (Space) array[16], (TextView) array[7], (TextView) array[3], (TextView) array[5], (TextView) array[9], (TextView) array[15], (TextView) array[4], (View) array[17], (View) array[2], (ConstraintLayout) array[6], (ConstraintLayout) array[10], (ConstraintLayout) array[8], (ConstraintLayout) array[1]);
        // Registers the include as a child, so its pending state follows this binding.
        this.setContainedBinding(content);
        rootLayout0 = (ConstraintLayout) array[0];
        // Clears the tag mapBindings relies on, so the view is not mapped again.
        rootLayout0.setTag((Object) null);
        this.setContainedBinding(receiptHeader);
        statusText.setTag((Object) null);
        titleText.setTag((Object) null);
        subtitleText.setTag((Object) null);
        dateText.setTag((Object) null);
        amountText.setTag((Object) null);
        secondDivider.setTag((Object) null);
        firstContainer.setTag((Object) null);
        secondContainer.setTag((Object) null);
        thirdContainer.setTag((Object) null);
        this.fourthContainer.setTag((Object) null);
        this.setRootTag(view);
        this.onDetailsClickListener = (View.OnClickListener) new PositionClickListener(this, 1);
        this.onHelpClickListener = (View.OnClickListener) new PositionClickListener(this, 2);
        // Forces the first full bind.
        this.invalidateAll();
    }
}

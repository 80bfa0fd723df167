package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SubscriptionsReceiptViewModel;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel;
import dk.lorbelio.p2p.feature.component.RoundedDrawableButton;
import dk.lorbelio.p2p.feature.component.subscriptionsInvoice.SubscriptionsInvoiceComponent;
import dk.lorbelio.p2p.feature.receipt.model.TransactionDetails;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoice;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.ui.recurring.PaymentTypes;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Binds a SubscriptionsReceiptViewModel to the subscription receipt layout, which has two included
 * layouts. It receives the action click from the receipt detail block through onPositionClick.
 */
public class ViewSubscriptionsSuccessReceiptBindingImpl extends RpPaymentBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The -1 start never reaches executeBindings(), because the constructor ends in invalidateAll(), which overwrites it
     * with 0x80.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final ReceiptDetailBinding mboundView14;
    @Nullable
    private final View.OnClickListener mCallback37;

    static {
        // Fifteen slots, matching the views mapped in the constructor as objects[0] to
        // objects[14].
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The bottom include sits under the root (view 0) and lands at objects[13], which becomes
        // mboundView14.
        sIncludes.setIncludes(0, new String[]{"view_receipt_bottom_with_transaction_details"}, new int[]{13}, new int[]{dk.lorbelio.mobilepay.R.layout.view_receipt_bottom_with_transaction_details});
        // The header include sits under view 1 and lands at objects[12], the contentBinding handed
        // to the superclass.
        sIncludes.setIncludes(1, new String[]{"view_p2b_receipt_header"}, new int[]{12}, new int[]{dk.lorbelio.mobilepay.R.layout.view_p2b_receipt_header});
        sViewsWithIds = new SparseIntArray();
        // w_view_pdf has no binding expression but is mapped here so it arrives as objects[14].
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.w_view_pdf, 14);
    }

    public ViewSubscriptionsSuccessReceiptBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * localFieldId follows the registration slots in executeBindings(): 0 recurring flag, 1 switch state, 2
     * sender account, 3 receipt, 5 card flag, and 4 is the header binding. Unknown ids return
     * false and request no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRecurringFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeSwitchState((NonNullLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeSenderAccount((androidx.lifecycle.LiveData<TransactionDetails.SenderAccount>) object, fieldId);
            case 3:
                return onChangeSubscriptionsReceipt((androidx.lifecycle.MutableLiveData<SubscriptionsReceipt.Success>) object, fieldId);
            case 4:
                return onChangeContentBinding((SpaceDetailBinding) object, fieldId);
            case 5:
                return onChangeCardFlag((NonNullLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets the bit and returns true; any other fieldId is ignored. The five
     * handlers below follow the same rule.
     */
    private boolean onChangeRecurringFlag(androidx.lifecycle.MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSwitchState(NonNullLiveData<Boolean> nonNullLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSenderAccount(androidx.lifecycle.LiveData<TransactionDetails.SenderAccount> nonNullLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubscriptionsReceipt(androidx.lifecycle.MutableLiveData<SubscriptionsReceipt.Success> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is in no mask in executeBindings(), so a header change recomputes nothing here and only reaches
     * the executeBindingsOn calls at the end.
     */
    private boolean onChangeContentBinding(SpaceDetailBinding spaceDetailBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCardFlag(NonNullLiveData<Boolean> nonNullLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step. A change arriving mid-bind then sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubscriptionsReceiptViewModel viewModel = this.viewModel;
        Boolean recurringFlag = null;
        boolean recurringFlagValue = false;
        boolean switchState = false;
        boolean cardFlag = false;
        TransactionDetails.SenderAccount senderAccount = null;
        String receiptTitle = null;
        String planDescription = null;
        String planName = null;
        String receiverName = null;
        String cardType = null;
        String maskedCardNo = null;
        String id = null;
        SubscriptionsInvoice invoice = null;
        String externalIdText = null;
        boolean invoiceIsNull = false;
        boolean hasInvoice = false;
        boolean isPaymentType = false;
        String dateText = null;
        String amountText = null;
        // Bits 0x01-0x20 follow the observed fields, 0x40 the view model, 0x80 the first full bind
        if ((dirtyFlags & 0xefL) != 0) {
            // Every mask also carries 0x40 and 0x80, so a new view model or a full bind recomputes
            // every value. With dirtyFlags 0x08, only the receipt block and its apply block run.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData viewModelJ = viewModel != null ? viewModel.getCanSave() : null;
                // Registration is redone on each pass so a swapped view model moves the observer
                // to its LiveData. A null view model registers null and leaves the defaults.
                updateLiveDataRegistration(0, viewModelJ);
                recurringFlag = viewModelJ != null ? (Boolean) viewModelJ.getValue() : null;
                // safeUnbox reads null as false; the boxed recurringFlag is kept for the
                // background adapter.
                recurringFlagValue = ViewDataBinding.safeUnbox(recurringFlag);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                NonNullLiveData<Boolean> viewModelN = viewModel != null ? viewModel.isLoading() : null;
                updateLiveDataRegistration(1, viewModelN);
                switchState = ViewDataBinding.safeUnbox(viewModelN != null ? viewModelN.getValue() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData viewModelZ = viewModel != null ? viewModel.getSenderAccount() : null;
                updateLiveDataRegistration(2, viewModelZ);
                senderAccount = viewModelZ != null ? (TransactionDetails.SenderAccount) viewModelZ.getValue() : null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData viewModelL = viewModel != null ? viewModel.getConfirmReceiptData() : null;
                updateLiveDataRegistration(3, viewModelL);
                SubscriptionsReceipt.Success success =
                        viewModelL != null ? (SubscriptionsReceipt.Success) viewModelL.getValue() : null;
                String externalId = null;
                String type = null;
                BigDecimal amount = null;
                Date date = null;
                // With no Success value, every receipt field stays null and the values below are
                // derived from nulls.
                if (success != null) {
                    planDescription = success.getPlanDescription();
                    receiptTitle = success.getReceiptTitle();
                    cardType = success.getCardType();
                    externalId = success.getExternalId();
                    planName = success.getPlanName();
                    receiverName = success.getReceiverName();
                    invoice = success.getInvoice();
                    type = success.getType();
                    id = success.getId();
                    date = success.getDate();
                    maskedCardNo = success.getMaskedCardNo();
                    amount = success.getAmount();
                }

                // Runs even when success is null, passing a null externalId as the format
                // argument.
                externalIdText = getRoot().getResources()
                        .getString(dk.lorbelio.mobilepay.R.string.mpr_receipt_external_id, externalId);
                // These two are always opposite, so firstSpace and secondSpace always get opposite
                // visibility flags.
                invoiceIsNull = invoice == null;
                hasInvoice = invoice != null;
                isPaymentType = PaymentTypes.isPaymentType(type);
                dateText = DateAmountFormatter.formatDateAndTimeSeparated(date, "·");
                // The sign is dropped before formatting, so -125.50 shows as 125.50. A null amount
                // is passed on as null.
                amountText = DateAmountFormatter.formatAmountWithCurrency(amount != null ? amount.abs() : null);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                NonNullLiveData<Boolean> viewModelQ = viewModel != null ? viewModel.isAccountToAccount() : null;
                updateLiveDataRegistration(5, viewModelQ);
                cardFlag = ViewDataBinding.safeUnbox(viewModelQ != null ? viewModelQ.getValue() : null);
            }
        }
        // One-time setup reached only through invalidateAll(): static text, the click listener and the
        // subscription flag on the header.
        if ((dirtyFlags & 0x80L) != 0) {
            button.setText(button.getResources()
                    .getString(dk.lorbelio.mobilepay.R.string.mpr_receipt_see_agreements));
            mboundView14.setActionClick(mCallback37);
            contentBinding.setSelected(Boolean.TRUE);
        }
        // Each apply block tests the same mask as the block that computed its values. The false
        // and null defaults therefore never reach a view unless that block ran.
        if ((dirtyFlags & 0xc8L) != 0) {
            VisibilityAdapter.setVisible(imageView, hasInvoice);
            mboundView14.setName(cardType);
            mboundView14.setIban(externalIdText);
            mboundView14.setNote(maskedCardNo);
            mboundView14.setAmount(id);
            contentBinding.setTitle(amountText);
            contentBinding.setHint(receiptTitle);
            VisibilityAdapter.setVisible(space, hasInvoice);
            VisibilityAdapter.setVisible(secondSpace, invoiceIsNull);
            TextViewBindingAdapter.setText(secondTextView, receiverName);
            TextViewBindingAdapter.setText(textView, planDescription);
            TextViewBindingAdapter.setText(thirdTextView, planName);
            VisibilityAdapter.setVisible(thirdTextView, isPaymentType);
            TextViewBindingAdapter.setText(fourthTextView, dateText);
            invoiceComponent.setInvoice(invoice);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            mboundView14.setPrimary(cardFlag);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            mboundView14.setFavorite(switchState);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            mboundView14.setSenderAccount(senderAccount);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            contentBinding.setEnabled(recurringFlagValue);
            // The background gets the boxed flag, which may be null. The header gets the unboxed
            // value, where null reads as false.
            BindingAdapters.setReceiptBackground(view, recurringFlag);
        }
        // Included bindings run last and on every pass, so they see the setters called above in
        // the same pass.
        ViewDataBinding.executeBindingsOn(contentBinding);
        ViewDataBinding.executeBindingsOn(mboundView14);
    }

    /**
     * Replaces all pending bits with 0x80, which every mask in executeBindings() includes, then does the same
     * for both included bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x80L;
        }
        contentBinding.invalidateAll();
        mboundView14.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either included binding has any dirty bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passed to both included bindings so their LiveData follow the same owner.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable id 176 is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setReceiptViewModel((SubscriptionsReceiptViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x40 is in every compute mask, so a new or null view model re-registers all five
     * LiveData and rebinds every view.
     */
    public void setReceiptViewModel(@Nullable SubscriptionsReceiptViewModel subscriptionsReceiptViewModel) {
        this.viewModel = subscriptionsReceiptViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    private ViewSubscriptionsSuccessReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // 6 is the number of local field slots, 0 to 5, that onFieldChange dispatches on. Adding
        // an observed field means raising it.
        super(bindingComponent, root, 6
                , (RoundedDrawableButton) objects[6]
                , (ImageView) objects[9]
                , (SpaceDetailBinding) objects[12]
                , (Space) objects[11]
                , (Space) objects[8]
                , (TextView) objects[3]
                , (TextView) objects[5]
                , (TextView) objects[4]
                , (TextView) objects[7]
                , (SubscriptionsInvoiceComponent) objects[10]
                , (View) objects[2]
                , (ConstraintLayout) objects[1]
                , (FrameLayout) objects[14]
        );
        this.button.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        // The bottom include is held here rather than in the superclass. Both includes are
        // registered as contained bindings so their changes report back.
        this.mboundView14 = (ReceiptDetailBinding) objects[13];
        setContainedBinding(mboundView14);
        setContainedBinding(contentBinding);
        this.space.setTag(null);
        this.secondSpace.setTag(null);
        this.secondTextView.setTag(null);
        this.textView.setTag(null);
        this.thirdTextView.setTag(null);
        this.fourthTextView.setTag(null);
        this.invoiceComponent.setTag(null);
        this.view.setTag(null);
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll() so the 0x80 setup pass hands mboundView14 a listener. Position 1 is
        // not read by onPositionClick.
        this.mCallback37 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Clicks that arrive before a view model is set are dropped.
     */
    @Override
    public final void onPositionClick(int position, View v) {
        final BaseReceiptViewModel viewmodel = this.viewModel;
        boolean viewModelNull = (viewmodel != null);
        if (viewModelNull) {
            viewmodel.toggleLoading();
        }
    }

}

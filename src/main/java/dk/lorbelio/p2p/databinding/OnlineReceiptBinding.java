/*
 * Binds an online payment receipt layout to a receipt view model. The constructor maps the
 * inflated views and three included sections, then invalidates everything; setReceiptViewModel
 * stores the model and requests a rebind. executeBindings reads the model's LiveData values,
 * registers an observer for each in slots 0, 1, 4 and 5, and pushes the results into views and
 * included bindings. When an observed value changes, onFieldChange sets that slot's bit in
 * dirtyFlags, so the next pass recomputes only the views fed by that value. The click listener
 * handed to the transaction details section is built over this binding, and its onPositionClick
 * toggles loading on the model.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel;
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentReceiptState;
import dk.lorbelio.p2p.feature.online.payment.repository.model.OnlinePaymentReceiptStatus;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

public class OnlineReceiptBinding extends ReceiptBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    /**
     * The outer root (index 0) hosts the bottom section at binding index 8, and the inner layout
     * (index 1) hosts the header at 6 and the delivery details at 7. These indices must match the
     * casts in the private constructor.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * The spacer is found by its id and stored at binding index 9.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(0
            , new String[] {"view_receipt_bottom_with_transaction_details"}
            , new int[] {8}
            , new int[] {dk.lorbelio.mobilepay.R.layout.view_receipt_bottom_with_transaction_details});
        includes.setIncludes(1
            , new String[] {"view_p2b_receipt_header", "view_online_receipt_delivery_details"}
            , new int[] {6, 7}
            , new int[] {dk.lorbelio.mobilepay.R.layout.view_p2b_receipt_header,
                dk.lorbelio.mobilepay.R.layout.view_online_receipt_delivery_details});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.spacer, 9);
    }

    /**
     * This is the bottom section included at index 8. It is held here rather than in the base
     * class, so this class alone invalidates it, checks it for pending work, gives it the
     * lifecycle owner and executes it.
     */
    private final ReceiptDetailBinding transactionDetails;
    private final android.view.View separatorView;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    // listeners
    private final android.view.View.OnClickListener callback;
    /**
     * This is the set of pending work. Bits 0x1, 0x2, 0x10 and 0x20 mark a change in observed
     * slots 0, 1, 4 and 5, bits 0x4 and 0x8 mark slots 2 and 3, 0x40 marks a new view model and
     * 0x80 a full rebind. It starts as all ones, but the constructor's invalidateAll replaces that
     * with 0x80. Every access is guarded by synchronized(this).
     */
    private long dirtyFlags = -1;

    /**
     * Like the other onChange handlers, this reacts only to fieldId 0, the whole-value change. It
     * sets its slot's bit and returns true so a rebind is scheduled; any other fieldId returns
     * false and leaves the flags untouched. Slot 4 maps to bit 0x10, which the 0xd0 mask in
     * executeBindings picks up.
     */
    private boolean onChangeReceiptDetails(androidx.lifecycle.MutableLiveData<OnlinePaymentReceiptState.Success> retval, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 maps to bit 0x2. The 0xc2 mask then re-reads the model's isLoading value.
     */
    private boolean onChangeEnabledState(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> retval, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 maps to bit 0x20. The 0xe0 mask uses it to refresh the isAccountToAccount value.
     */
    private boolean onChangeErrorVisibility(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> retval, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 maps to bit 0x1. executeBindings registers canSave in slot 0, so the 0xc1 mask
     * recomputes the separator background and the footer's enabled state.
     */
    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> retval, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTransactionDetails(PaymentStatusBinding transactionDetails, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDeliveryDetails(SpaceDetailBinding deliveryDetails, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The 10 is the size of the index space used by includes and viewsWithIds, indices 0 to 9.
     */
    public OnlineReceiptBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    /**
     * The 6 is the number of observable slots, 0 to 5, that onFieldChange dispatches on. The base
     * class receives the shared text views, the spacer, the inner layout and two of the included
     * bindings.
     */
    private OnlineReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
                , (androidx.legacy.widget.Space) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (PaymentStatusBinding) bindings[7]
                , (SpaceDetailBinding) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                );
        // mapBindings used these tags to locate the views; they are cleared once mapping is done.
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.transactionDetails = (dk.lorbelio.p2p.databinding.ReceiptDetailBinding) bindings[8];
        // Each included binding is attached as contained. This class then invalidates, checks and
        // executes the included bindings alongside itself.
        setContainedBinding(this.transactionDetails);
        this.separatorView = (android.view.View) bindings[2];
        this.separatorView.setTag(null);
        this.dateView.setTag(null);
        this.amountView.setTag(null);
        this.noteView.setTag(null);
        setContainedBinding(this.headerSection);
        setContainedBinding(this.footerSection);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        callback = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        // This schedules the first full bind. It comes last so that every field the bind reads is
        // already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x80 rather than ORing it in. Every mask tested in executeBindings
                // contains 0x80, so this one bit makes every block run and supersedes any finer
                // bits.
                dirtyFlags = 0x80L;
        }
        // The included sections are invalidated too, because executeBindings runs their own
        // bindings at its end.
        footerSection.invalidateAll();
        headerSection.invalidateAll();
        transactionDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding or any included section still has bits set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (footerSection.hasPendingBindings()) {
            return true;
        }
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        if (transactionDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on so that LiveData in the included sections is observed under the
        // same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        footerSection.setLifecycleOwner(lifecycleOwner);
        headerSection.setLifecycleOwner(lifecycleOwner);
        transactionDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 176 identifies the receiptViewModel variable. Any other id returns false, telling the
        // caller it was not handled. A value of another type fails the cast with a
        // ClassCastException.
        if (176 == variableId) {
            setReceiptViewModel((dk.lorbelio.p2p.feature.online.payment.receipt.ReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReceiptViewModel(dk.lorbelio.p2p.feature.online.payment.receipt.ReceiptViewModel ReceiptViewModel) {
        // Bit 0x40 is in every mask, so a new model recomputes all values and re-registers every
        // observer against the new model's LiveData. A null model leaves every value null or false
        // and registers null in each slot.
        this.receiptViewModel = ReceiptViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration. The generic casts
        // here are unchecked.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeEnabledState((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTransactionDetails((PaymentStatusBinding) object, fieldId);
            case 3 :
                return onChangeDeliveryDetails((SpaceDetailBinding) object, fieldId);
            case 4 :
                return onChangeReceiptDetails((androidx.lifecycle.MutableLiveData<OnlinePaymentReceiptState.Success>) object, fieldId);
            case 5 :
                return onChangeErrorVisibility((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Boolean dataCanSaveGetValue = null;
        java.lang.String cardName = null;
        java.util.Date dataDate = null;
        boolean getIsAccountToAccountGetValue = false;
        java.lang.String confirmReceiptDetailsAmount = null;
        java.lang.String viewModelFormattedAmount = null;
        java.lang.String confirmReceiptDetailsMaskedCardNo = null;
        java.lang.String viewModelDescription = null;
        java.lang.String confirmReceiptDetailsId = null;
        java.lang.Boolean getIsAccountToAccountGetValue1 = null;
        boolean confirmReceiptDetailsStatusAccepted = false;
        OnlinePaymentReceiptStatus confirmReceiptDetailsStatus = null;
        OnlinePaymentReceiptState.ReceiptDeliveryData headerSectionPayment = null;
        boolean CanSaveGetValue = false;
        java.lang.Boolean isLoadingGetValue1 = null;
        java.lang.String viewModelStatusText = null;
        // Flags are copied and cleared under the lock. A change arriving while this pass runs sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> isLoading = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> dataCanSave = null;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> getIsAccountToAccount = null;
        dk.lorbelio.p2p.feature.online.payment.receipt.ReceiptViewModel viewModel = this.receiptViewModel;
        androidx.lifecycle.MutableLiveData<OnlinePaymentReceiptState.Success> receiptDetails = null;
        OnlinePaymentReceiptState.Success receiptDetailsGetValue = null;
        boolean CanSaveGetValue1 = false;
        java.lang.String confirmReceiptDetailsDateStringAndTimeString = null;

        // 0xf3 is the union of the four value masks below (0xc1, 0xc2, 0xd0 and 0xe0). When none
        // of these bits is set, no view here is touched and only the included bindings run.
        if ((dirtyFlags & 0xf3L) != 0) {


            // For example, a canSave change sets 0x1. 0x1 & 0xc1 is nonzero while 0x1 & 0xc2, &
            // 0xd0 and & 0xe0 are all zero, so only canSave is re-read, and only the separator and
            // the footer's enabled state are rewritten.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read receiptViewModel.canSave
                    dataCanSave = viewModel.getCanSave();
                }
                // The registration is redone on every pass so that a swapped model's LiveData
                // replaces the old observer. With a null model, null is registered.
                updateLiveDataRegistration(0, dataCanSave);


                // A null model, a null LiveData or a null value all end as false after safeUnbox.
                // dataCanSaveGetValue itself stays null for the separator background.
                if (dataCanSave != null) {
                    // read receiptViewModel.canSave.getValue()
                    dataCanSaveGetValue = dataCanSave.getValue();
                }


                // read ViewDataBinding.safeUnbox(receiptViewModel.canSave.getValue())
                CanSaveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dataCanSaveGetValue);
            }
            // This is recomputed on 0x2. The unboxed isLoading value drives the transaction
            // section's favorite flag.
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read receiptViewModel.isLoading
                    isLoading = viewModel.isLoading();
                }
                updateLiveDataRegistration(1, isLoading);


                if (isLoading != null) {
                    // read receiptViewModel.isLoading.getValue()
                    isLoadingGetValue1 = isLoading.getValue();
                }


                // read ViewDataBinding.safeUnbox(receiptViewModel.isLoading.getValue())
                CanSaveGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(isLoadingGetValue1);
            }
            // This is recomputed on 0x10. All receipt fields stay null when the model or its value
            // is null, and formatAmount still receives the possibly null value.
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read receiptViewModel.confirmReceiptData
                    receiptDetails = viewModel.getConfirmReceiptData();
                }
                updateLiveDataRegistration(4, receiptDetails);


                if (receiptDetails != null) {
                    // read receiptViewModel.confirmReceiptData.getValue()
                    receiptDetailsGetValue = receiptDetails.getValue();
                }


                // Fields are copied out only when a receipt value exists.
                if(receiptDetailsGetValue != null) {
                    // read receiptViewModel.confirmReceiptData.getValue().deliveryData
                    headerSectionPayment = receiptDetailsGetValue.getDeliveryData();
                    // read receiptViewModel.confirmReceiptData.getValue().cardType
                    cardName = receiptDetailsGetValue.getCardType();
                    // read receiptViewModel.confirmReceiptData.getValue().id
                    confirmReceiptDetailsId = receiptDetailsGetValue.getId();
                    // read receiptViewModel.confirmReceiptData.getValue().amount
                    confirmReceiptDetailsAmount = receiptDetailsGetValue.getAmount().toPlainString();
                    // read receiptViewModel.confirmReceiptData.getValue().maskedCardNo
                    confirmReceiptDetailsMaskedCardNo = receiptDetailsGetValue.getMaskedCardNo();
                    // read receiptViewModel.confirmReceiptData.getValue().updateTime
                    dataDate = receiptDetailsGetValue.getUpdateTime();
                    // read receiptViewModel.confirmReceiptData.getValue().paymentStatus
                    confirmReceiptDetailsStatus = receiptDetailsGetValue.getPaymentStatus();
                }
                if (viewModel != null) {
                    // read receiptViewModel.formatAmount(receiptViewModel.confirmReceiptData.getValue())
                    viewModelFormattedAmount = viewModel.formatAmount(receiptDetailsGetValue);
                }
                // Date and time are joined with a middle-dot separator; dataDate may be null here.
                confirmReceiptDetailsDateStringAndTimeString = DateAmountFormatter.formatDateAndTimeSeparated(dataDate, "\u00b7");
                // Only the Accepted status selects the footer. Any other status, or a null one,
                // leaves it unselected.
                confirmReceiptDetailsStatusAccepted = confirmReceiptDetailsStatus == OnlinePaymentReceiptStatus.Accepted;
                // The chosen branch is recorded only on the local copy of the flags, since the
                // stored flags were already cleared.
                if((dirtyFlags & 0xd0L) != 0) {
                        if(confirmReceiptDetailsStatusAccepted) {
                                dirtyFlags |= 0x200L;
                        } else {
                                dirtyFlags |= 0x100L;
                        }
                }


                // The status text and the description come from the same status, which may be
                // null.
                if (viewModel != null) {
                    // read receiptViewModel.getStatusText(confirmReceiptData.getStatus())
                    viewModelStatusText = viewModel.getStatusText(confirmReceiptDetailsStatus);
                }
                if (viewModel != null) {
                    // read receiptViewModel.getDescription(confirmReceiptData.getStatus())
                    viewModelDescription = viewModel.getDescription(confirmReceiptDetailsStatus);
                }
            }
            // This is recomputed on 0x20. A null value unboxes to false, so the section is not
            // primary.
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read receiptViewModel.isAccountToAccount
                    getIsAccountToAccount = viewModel.isAccountToAccount();
                }
                updateLiveDataRegistration(5, getIsAccountToAccount);


                if (getIsAccountToAccount != null) {
                    // read receiptViewModel.isAccountToAccount.getValue()
                    getIsAccountToAccountGetValue1 = getIsAccountToAccount.getValue();
                }


                // read ViewDataBinding.safeUnbox(receiptViewModel.isAccountToAccount.getValue())
                getIsAccountToAccountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(getIsAccountToAccountGetValue1);
            }
        }
        // This uses the same mask as the compute block above, so views are written exactly when
        // their values were recomputed and never with the untouched null defaults.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.transactionDetails.setName(cardName);
            this.transactionDetails.setNote(confirmReceiptDetailsMaskedCardNo);
            this.transactionDetails.setAmount(confirmReceiptDetailsId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, viewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, confirmReceiptDetailsAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteView, confirmReceiptDetailsDateStringAndTimeString);
            this.headerSection.setPayment(headerSectionPayment);
            this.footerSection.setTitle(viewModelFormattedAmount);
            this.footerSection.setSelected(confirmReceiptDetailsStatusAccepted);
            this.footerSection.setHint(viewModelStatusText);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.transactionDetails.setPrimary(getIsAccountToAccountGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.transactionDetails.setFavorite(CanSaveGetValue1);
        }
        // The click listener and an empty reference depend on nothing in the model, so they are
        // set only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {

            this.transactionDetails.setActionClick(callback);
            this.transactionDetails.setReference("");
        }
        // The background adapter receives the raw Boolean, which may be null, while the footer
        // receives the unboxed value.
        if ((dirtyFlags & 0xc1L) != 0) {

            BindingAdapters.setReceiptBackground(this.separatorView, dataCanSaveGetValue);
            this.footerSection.setEnabled(CanSaveGetValue);
        }
        // The included bindings run their pending work last, after this pass has set their
        // variables, so they see the values just set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.footerSection);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.headerSection);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.transactionDetails);
    }

    @Override
    public final void onPositionClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // receiptViewModel != null
        boolean receiptViewModelJavaLangObjectNull = false;
        // receiptViewModel
        BaseReceiptViewModel receiptViewModel = this.receiptViewModel;



        // The field is read once into a local, so a concurrent model swap cannot make it null
        // between the check and the call. The click position and view are ignored.
        receiptViewModelJavaLangObjectNull = (receiptViewModel) != (null);
        if (receiptViewModelJavaLangObjectNull) {
            // receiptViewModel.toggleLoading()
            receiptViewModel.toggleLoading();
        }
    }
}

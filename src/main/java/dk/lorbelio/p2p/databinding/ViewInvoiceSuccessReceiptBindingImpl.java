package dk.lorbelio.p2p.databinding;

import android.view.View;

/**
 * Binds the invoice receipt layout to a ReceiptViewModel and composes three included bindings:
 * receiptHeader (slot 4), invoiceContent (slot 5) and the detail binding in slot 6. Clicks from
 * the detail binding arrive through onPositionClick.
 */
public class ViewInvoiceSuccessReceiptBindingImpl extends dk.lorbelio.p2p.databinding.ViewInvoiceSuccessReceiptBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 is the number of bound view slots, 0 to 7. Each setIncludes call says which parent
        // slot hosts which include: slot 0 hosts slot 6, and slot 1 hosts slots 4 and 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_receipt_bottom_with_transaction_details"},
            new int[] {6},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_receipt_bottom_with_transaction_details});
        sIncludes.setIncludes(1, 
            new String[] {"view_p2b_receipt_header", "view_invoice_receipt_content"},
            new int[] {4, 5},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_p2b_receipt_header,
                dk.lorbelio.mobilepay.R.layout.view_invoice_receipt_content});
        sViewsWithIds = new android.util.SparseIntArray();
        // The spacer carries an id but no expression. It only needs a slot (7) so the superclass
        // can expose it.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.spacer, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final dk.lorbelio.p2p.databinding.ReceiptDetailBinding mboundView6;
    // variables
    private final android.view.View.OnClickListener mCallback60;

    public ViewInvoiceSuccessReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills one array of 8 entries, indexed by the slot numbers used in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewInvoiceSuccessReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observable local fields, matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (dk.lorbelio.p2p.databinding.TextContainerBinding) bindings[5]
            , (dk.lorbelio.p2p.databinding.SpaceDetailBinding) bindings[4]
            , (androidx.legacy.widget.Space) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag marks these views as already mapped. setRootTag then tags only the root
        // with this binding.
        this.mboundView0.setTag(null);
        this.mboundView6 = (dk.lorbelio.p2p.databinding.ReceiptDetailBinding) bindings[6];
        // Registering the included bindings ties them to this binding, so they rebind and follow
        // lifecycle changes together with it.
        setContainedBinding(this.mboundView6);
        setContainedBinding(this.headerView);
        setContainedBinding(this.summaryView);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback60 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        // Must come after mCallback60 is assigned, because the full pass it schedules passes
        // mCallback60 to setActionClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since flag 8 alone covers everything. Every read and
                // write mask below includes 0x100, so one pass re-reads all values.
                mDirtyFlags = 0x100L;
        }
        // Included bindings keep their own dirty flags, so they have to be invalidated separately.
        summaryView.invalidateAll();
        headerView.invalidateAll();
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (summaryView.hasPendingBindings()) {
            return true;
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not applied.
        boolean variableSet = true;
        // 176 is the binding id of the viewModel variable
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.invoice.ui.receipts.ReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to the includes, so their LiveData is observed under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        summaryView.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each handler sets bit
        // 1 << slot. Only fieldId 0 (whole-object change) marks dirty. Any other property id
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeInvoiceContent((dk.lorbelio.p2p.databinding.TextContainerBinding) object, fieldId);
            case 2 :
                return onChangeLoading((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSenderAccount((androidx.lifecycle.LiveData<dk.lorbelio.p2p.feature.receipt.model.TransactionDetails.SenderAccount>) object, fieldId);
            case 4 :
                return onChangeReceiptResponse((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse>) object, fieldId);
            case 5 :
                return onChangeHeader((dk.lorbelio.p2p.databinding.SpaceDetailBinding) object, fieldId);
            case 6 :
                return onChangeCardReady((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInvoiceContent(dk.lorbelio.p2p.databinding.TextContainerBinding InvoiceContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSenderAccount(androidx.lifecycle.LiveData<dk.lorbelio.p2p.feature.receipt.model.TransactionDetails.SenderAccount> SenderAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReceiptResponse(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse> ReceiptResponse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(dk.lorbelio.p2p.databinding.SpaceDetailBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardReady(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> CardReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets its bit again and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGetCanSave = null;
        // The view model is read into a local once, so a concurrent setViewModel cannot swap it
        // halfway through the pass.
        dk.lorbelio.p2p.feature.invoice.ui.receipts.ReceiptViewModel viewModel = invoiceViewModel;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> viewModelGetIsLoading = null;
        java.lang.String viewModelGetInvoiceReceiptResponseGetLogo = null;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> viewModelGetIsAccountToAccount = null;
        boolean viewModelIsAccountToAccountBooleanUnbox = false;
        dk.lorbelio.p2p.feature.receipt.model.TransactionDetails.SenderAccount viewModelGetSenderAccountGetValue = null;
        java.lang.String viewModelGetInvoiceIssuerName = null;
        boolean viewModelIsLoadingBooleanUnbox = false;
        java.lang.String viewModelGetInvoiceReceiptResponseGetTransactionDetailsGetTransactionId = null;
        java.lang.String viewModelGetCardDetailsGetMaskedCardNumber = null;
        dk.lorbelio.p2p.feature.invoice.service.model.TransactionDetails viewModelGetInvoiceReceiptResponseGetTransactionDetails = null;
        java.util.Date viewModelGetInvoiceReceiptResponseGetPaymentDate = null;
        java.lang.String viewModelFormattedPaymentDate = null;
        androidx.lifecycle.LiveData<dk.lorbelio.p2p.feature.receipt.model.TransactionDetails.SenderAccount> viewModelGetSenderAccount = null;
        java.lang.Boolean viewModelGetCanSaveGetValue = null;
        androidx.lifecycle.LiveData<dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse> viewModelGetInvoiceReceiptResponse = null;
        java.lang.String viewModelGetInvoiceReceiptResponseGetAmount = null;
        java.lang.String viewModelGetCardDetailsGetCardType = null;
        dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse viewModelGetInvoiceReceiptResponseGetValue = null;
        dk.lorbelio.p2p.feature.invoice.service.model.CardDetails viewModelGetInvoiceReceiptResponseGetCardDetails = null;
        java.math.BigDecimal viewModelGetInvoiceReceiptResponseGetTotalAmount = null;
        java.lang.Boolean viewModelGetIsLoadingGetValue = null;
        java.lang.Boolean viewModelGetIsAccountToAccountGetValue = null;

        // 0x1dd is the union of the read masks below. When only bit 1 or bit 5 is dirty, no view
        // model value is read.
        if ((dirtyFlags & 0x1ddL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.canSave
                        viewModelGetCanSave = viewModel.getCanSave();
                    }
                    // Registration runs even with a null LiveData, so a removed or replaced view
                    // model stops being observed in slot 0.
                    updateLiveDataRegistration(0, viewModelGetCanSave);


                    if (viewModelGetCanSave != null) {
                        // read viewModel.canSave.getValue()
                        viewModelGetCanSaveGetValue = viewModelGetCanSave.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelGetIsLoading = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(2, viewModelGetIsLoading);


                    if (viewModelGetIsLoading != null) {
                        // read viewModel.isLoading.getValue()
                        viewModelGetIsLoadingGetValue = viewModelGetIsLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                    viewModelIsLoadingBooleanUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetIsLoadingGetValue);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.senderAccount
                        viewModelGetSenderAccount = viewModel.getSenderAccount();
                    }
                    updateLiveDataRegistration(3, viewModelGetSenderAccount);


                    if (viewModelGetSenderAccount != null) {
                        // read viewModel.senderAccount.getValue()
                        viewModelGetSenderAccountGetValue = viewModelGetSenderAccount.getValue();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.confirmReceiptData
                        viewModelGetInvoiceReceiptResponse = viewModel.getConfirmReceiptData();
                    }
                    updateLiveDataRegistration(4, viewModelGetInvoiceReceiptResponse);


                    if (viewModelGetInvoiceReceiptResponse != null) {
                        // read viewModel.confirmReceiptData.getValue()
                        viewModelGetInvoiceReceiptResponseGetValue = viewModelGetInvoiceReceiptResponse.getValue();
                    }


                    // Until a response is delivered, every field derived from it stays null, and
                    // the formatters below receive null.
                    if (viewModelGetInvoiceReceiptResponseGetValue != null) {
                        // read viewModel.confirmReceiptData.getValue().getInvoiceIssuerName()
                        viewModelGetInvoiceIssuerName = viewModelGetInvoiceReceiptResponseGetValue.getInvoiceIssuerName();
                        // read viewModel.confirmReceiptData.getValue().getPaymentDate()
                        viewModelGetInvoiceReceiptResponseGetPaymentDate = viewModelGetInvoiceReceiptResponseGetValue.getPaymentDate();
                        // read viewModel.confirmReceiptData.getValue().getCardDetails()
                        viewModelGetInvoiceReceiptResponseGetCardDetails = viewModelGetInvoiceReceiptResponseGetValue.getCardDetails();
                        // read viewModel.confirmReceiptData.getValue().getTotalAmount()
                        viewModelGetInvoiceReceiptResponseGetTotalAmount = viewModelGetInvoiceReceiptResponseGetValue.getTotalAmount();
                        // read viewModel.confirmReceiptData.getValue().getLogo()
                        viewModelGetInvoiceReceiptResponseGetLogo = viewModelGetInvoiceReceiptResponseGetValue.getLogo();
                        // read viewModel.confirmReceiptData.getValue().getTransactionDetails()
                        viewModelGetInvoiceReceiptResponseGetTransactionDetails = viewModelGetInvoiceReceiptResponseGetValue.getTransactionDetails();
                    }


                    // read dk.lorbelio.p2p.utils.DateAmountFormatter.formatDateAndTimeSeparated(viewModel.confirmReceiptData.getValue().getPaymentDate(), "·")
                    viewModelFormattedPaymentDate = dk.lorbelio.p2p.utils.DateAmountFormatter.formatDateAndTimeSeparated(viewModelGetInvoiceReceiptResponseGetPaymentDate, "·");
                    // read dk.lorbelio.p2p.utils.DateAmountFormatter.formatAmountWithCurrency(viewModel.confirmReceiptData.getValue().getTotalAmount())
                    viewModelGetInvoiceReceiptResponseGetAmount = dk.lorbelio.p2p.utils.DateAmountFormatter.formatAmountWithCurrency(viewModelGetInvoiceReceiptResponseGetTotalAmount);


                    // Card details are optional on the response. The card type and masked number
                    // stay null when they are absent.
                    if (viewModelGetInvoiceReceiptResponseGetCardDetails != null) {
                        // read viewModel.confirmReceiptData.getValue().getCardDetails().getCardType()
                        viewModelGetCardDetailsGetCardType = viewModelGetInvoiceReceiptResponseGetCardDetails.getCardType();
                        // read viewModel.confirmReceiptData.getValue().getCardDetails().getMaskedCardNumber()
                        viewModelGetCardDetailsGetMaskedCardNumber = viewModelGetInvoiceReceiptResponseGetCardDetails.getMaskedCardNumber();
                    }


                    // Transaction details are optional. The transaction id stays null when they
                    // are absent.
                    if (viewModelGetInvoiceReceiptResponseGetTransactionDetails != null) {
                        // read viewModel.confirmReceiptData.getValue().getTransactionDetails().getTransactionId()
                        viewModelGetInvoiceReceiptResponseGetTransactionDetailsGetTransactionId = viewModelGetInvoiceReceiptResponseGetTransactionDetails.getTransactionId();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isAccountToAccount
                        viewModelGetIsAccountToAccount = viewModel.isAccountToAccount();
                    }
                    updateLiveDataRegistration(6, viewModelGetIsAccountToAccount);


                    if (viewModelGetIsAccountToAccount != null) {
                        // read viewModel.isAccountToAccount.getValue()
                        viewModelGetIsAccountToAccountGetValue = viewModelGetIsAccountToAccount.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAccountToAccount.getValue())
                    viewModelIsAccountToAccountBooleanUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetIsAccountToAccountGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x190L) != 0) {

            // Uses the same mask (0x190) as the reads above, so these setters only ever see values
            // computed in this same pass.
            this.mboundView6.setName(viewModelGetCardDetailsGetCardType);
            this.mboundView6.setNote(viewModelGetCardDetailsGetMaskedCardNumber);
            this.mboundView6.setAmount(viewModelGetInvoiceReceiptResponseGetTransactionDetailsGetTransactionId);
            this.headerView.setText(viewModelGetInvoiceIssuerName);
            this.summaryView.setTitle(viewModelGetInvoiceReceiptResponseGetAmount);
            this.summaryView.setLabel(viewModelGetInvoiceReceiptResponseGetLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelFormattedPaymentDate);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Passes the unboxed flag, so a missing value shows as false.
            this.mboundView6.setPrimary(viewModelIsAccountToAccountBooleanUnbox);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.mboundView6.setFavorite(viewModelIsLoadingBooleanUnbox);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.mboundView6.setSenderAccount(viewModelGetSenderAccountGetValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // These are constants, set only on a full invalidation (flag 8): the click callback,
            // the selected state and the heading string from resources.
            this.mboundView6.setActionClick(mCallback60);
            this.summaryView.setSelected(java.lang.Boolean.TRUE);
            this.summaryView.setHint(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.invoice_receipt_heading));
        }
        if ((dirtyFlags & 0x181L) != 0) {

            dk.lorbelio.p2p.feature.util.BindingAdapters.setReceiptBackground(this.divider, viewModelGetCanSaveGetValue);
        }
        // Included bindings run after the parent's setters so they render, in this same pass, the
        // values just assigned to them.
        executeBindingsOn(summaryView);
        executeBindingsOn(headerView);
        executeBindingsOn(mboundView6);
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // invoiceViewModel
        dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel invoiceViewModel = this.invoiceViewModel;
        // invoiceViewModel != null
        boolean invoiceViewModelJavaLangObjectNull = false;



        // If there is no view model the click is dropped. mInvoiceViewModel is read into a local
        // first so the null check and the call use the same object.
        invoiceViewModelJavaLangObjectNull = (invoiceViewModel) != (null);
        if (invoiceViewModelJavaLangObjectNull) {




            invoiceViewModel.toggleLoading();
        }
    }

    /**
     * Bit 7 (0x80) is part of every read mask, so a new view model triggers a re-read of every
     * value and moves every LiveData registration. notifyPropertyChanged lets observers of this
     * binding react to id 176.
     */
    public void setViewModel(dk.lorbelio.p2p.feature.invoice.ui.receipts.ReceiptViewModel ViewModel) {
        this.invoiceViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invoiceViewModel.canSave
        flag 1 (0x2L): invoiceContent
        flag 2 (0x4L): invoiceViewModel.isLoading
        flag 3 (0x8L): invoiceViewModel.senderAccount
        flag 4 (0x10L): invoiceViewModel.confirmReceiptData
        flag 5 (0x20L): receiptHeader
        flag 6 (0x40L): invoiceViewModel.isAccountToAccount
        flag 7 (0x80L): invoiceViewModel
        flag 8 (0x100L): null
    flag mapping end*/
}

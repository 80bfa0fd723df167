/*
 * Binds a pay-out receipt layout to a receipt view model. It reads the view model's
 * confirmReceiptData LiveData, formats the amount, the date and the receiver's reg and account
 * numbers, and pushes them into its own text views and two included bindings. Pending work is kept
 * as bits in mDirtyFlags: setters and change callbacks set bits and request a rebind, and
 * executeBindings takes and clears them under the lock, then rewrites only the parts whose mask
 * matches. The footer's click wiring, loading state and title are applied only after
 * invalidateAll. Footer clicks come back through onPositionClick, which calls showLoading or
 * hideLoading.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel;
import dk.lorbelio.p2p.feature.box.model.PayOutBankAccountReceiptData;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Implementing PositionClickCallback lets both PositionClickListener instances built in the
 * constructor report their clicks, tagged by source id, back to onPositionClick.
 */
public class BoxPayOutReceiptBinding extends PayoutBankBinding  implements PositionClickListener.PositionClickCallback {

    /**
     * In the 13-slot binding array, the layout at slot 1 includes view_bank_account_details bound
     * into slot 5, and the layout at slot 4 includes the transaction details layout bound into
     * slot 6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that take no bound values are located by id and placed at slots 7 to 12.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[] {"view_bank_account_details"}, new int[] {5}, new int[] {R.layout.view_bank_account_details});
        sIncludes.setIncludes(4, new String[] {"view_box_pay_out_receipt_transaction_details"}, new int[] {6}, new int[] {R.layout.view_box_pay_out_receipt_transaction_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.tv_receipt_status, 8);
        sViewsWithIds.put(R.id.iv_receipt_arrow, 9);
        sViewsWithIds.put(R.id.spacer, 10);
        sViewsWithIds.put(R.id.v_dashed_line_bg, 11);
        sViewsWithIds.put(R.id.iv_dashed_line, 12);
    }

    /**
     * Bit meanings: 0x1 and 0x2 mark changes in the two included bindings, 0x4 the receipt
     * LiveData, 0x8 a new view model and 0x10 a full invalidation. Starting at -1 marks every bit
     * until the constructor's invalidateAll replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root and fills a 13-entry array, with the root ConstraintLayout at slot 0,
     * which the private constructor then unpacks into fields.
     */
    public BoxPayOutReceiptBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private BoxPayOutReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of locally observed fields, matching ids 0 to 2 in onFieldChange.
        // The casts hand the array slots to the superclass in the order its constructor expects.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[9]
                , (androidx.legacy.widget.Space) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (dk.lorbelio.p2p.databinding.ValueItemBinding) bindings[5]
                , (android.view.View) bindings[11]
                , (dk.lorbelio.p2p.databinding.ActionDialogBinding) bindings[6]
                , (android.view.View) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags of the mapped views are cleared once the views are held in fields.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Registers the included bindings as contained in this one, so their change notifications
        // reach onFieldChange under local ids 0 and 1.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.footerBinding);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // The field names do not follow the source ids: mFirstCallback carries id 2 and
        // mSecondCallback carries id 1. Because setPrimaryClick receives mSecondCallback, the
        // primary click still shows the details (showLoading).
        this.mFirstCallback = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 2);
        this.mSecondCallback = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        // Ending with invalidateAll makes the first pass write every view, including the footer
        // setup that later passes skip.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 rather than or-ing it is enough, because 0x10 alone matches both
                // the 0x1c mask and the 0x10 check, so every branch of the next pass runs.
                mDirtyFlags = 0x10L;
        }
        // The included bindings keep their own dirty state, so they have to be invalidated
        // separately.
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (176 == variableId) {
                setViewModel((dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.bank.PayOutBankReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x8, which lies in mask 0x1c. The next pass therefore re-reads confirmReceiptData
     * from the new view model, while the footer setup under 0x10 is not repeated.
     */
    public void setViewModel(dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.bank.PayOutBankReceiptViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Reading viewModel once into a local keeps the whole pass on one instance.
        BaseReceiptViewModel viewModel = this.viewModel;
        java.lang.String regAndAccountNumber = null;
        java.lang.String formattedDate = null;
        java.lang.String viewModelGetFormattedAmount = null;
        LiveData viewModelConfirmReceiptData = null;
        PayOutBankAccountReceiptData viewModelConfirmReceiptDataGetValue = null;
        java.lang.String viewModelConfirmReceiptDataid = null;
        java.lang.String viewModelConfirmReceiptDatasenderOccasionName = null;
        java.lang.String viewModelConfirmReceiptDatasenderOccasionAlias = null;
        java.lang.String viewModelConfirmReceiptDatareceiverAccountNumber = null;
        java.lang.String viewModelConfirmReceiptDatareceiverRegNumber = null;
        Date viewModelConfirmReceiptDatapaymentCreatedDate = null;
        BigDecimal viewModelConfirmReceiptDataamount = null;

        // 0x1c = 0x4 | 0x8 | 0x10, so the values are recomputed when the LiveData changed, the
        // view model was replaced or everything was invalidated; bits 0x1 and 0x2 alone skip this
        // block.
        if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.confirmReceiptData
                    viewModelConfirmReceiptData = viewModel.getConfirmReceiptData();
                }
            // Registers the LiveData under local field id 2, so a new value arrives in
            // onFieldChange case 2 and sets 0x4. Passing null when there is no view model drops
            // the earlier registration.
            updateLiveDataRegistration(2, viewModelConfirmReceiptData);


                // With no LiveData or no current value, every receipt field stays null and null is
                // what reaches the formatters and setters below.
                if (viewModelConfirmReceiptData != null) {
                    // read viewModel.confirmReceiptData.getValue()
                    viewModelConfirmReceiptDataGetValue = (PayOutBankAccountReceiptData) viewModelConfirmReceiptData.getValue();
                }


                if (viewModelConfirmReceiptDataGetValue != null) {
                    // read viewModel.confirmReceiptData.getValue().senderOccasionAlias
                    viewModelConfirmReceiptDatasenderOccasionAlias = viewModelConfirmReceiptDataGetValue.getSenderOccasionAlias();
                    // read viewModel.confirmReceiptData.getValue().id
                    viewModelConfirmReceiptDataid = viewModelConfirmReceiptDataGetValue.getId();
                    // read viewModel.confirmReceiptData.getValue().senderOccasionName
                    viewModelConfirmReceiptDatasenderOccasionName = viewModelConfirmReceiptDataGetValue.getSenderOccasionName();
                    // read viewModel.confirmReceiptData.getValue().paymentCreatedDate
                    viewModelConfirmReceiptDatapaymentCreatedDate = viewModelConfirmReceiptDataGetValue.getPaymentCreatedDate();
                    // read viewModel.confirmReceiptData.getValue().receiverAccountNumber
                    viewModelConfirmReceiptDatareceiverAccountNumber = viewModelConfirmReceiptDataGetValue.getReceiverAccountNumber();
                    // read viewModel.confirmReceiptData.getValue().receiverRegNumber
                    viewModelConfirmReceiptDatareceiverRegNumber = viewModelConfirmReceiptDataGetValue.getReceiverRegNumber();
                    // read viewModel.confirmReceiptData.getValue().amount
                    viewModelConfirmReceiptDataamount = viewModelConfirmReceiptDataGetValue.getAmount();
                }

            // The payment date and time are joined by the given separator; the result becomes the
            // subtitle.
            formattedDate = DateAmountFormatter.formatDateAndTimeSeparated(viewModelConfirmReceiptDatapaymentCreatedDate, "\u00b7");
            // Reg and account numbers are joined with no separator, e.g. "1234" and "5678901" give
            // "12345678901", which the header binding shows as its value.
            regAndAccountNumber = viewModelConfirmReceiptDatareceiverRegNumber + viewModelConfirmReceiptDatareceiverAccountNumber;
            viewModelGetFormattedAmount = DateAmountFormatter.formatAmountWithCurrency(viewModelConfirmReceiptDataamount);
        }
        // Uses the same mask as the compute block, so views are written exactly when the values
        // above were recomputed.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelGetFormattedAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, formattedDate);
            this.headerBinding.setValue(regAndAccountNumber);
            this.footerBinding.setMessage(viewModelConfirmReceiptDatasenderOccasionAlias);
            this.footerBinding.setActionText(viewModelConfirmReceiptDatasenderOccasionName);
            this.footerBinding.setFooter(viewModelConfirmReceiptDataid);
        }
        // Runs only after invalidateAll. The footer's primary click gets the listener with source
        // id 1 and the secondary click gets id 2, the footer is put into loading state, and its
        // title is read from a string resource.
        if ((dirtyFlags & 0x10L) != 0) {

            this.footerBinding.setPrimaryClick(this.mSecondCallback);
            this.footerBinding.setSecondaryClick(this.mFirstCallback);
            this.footerBinding.setLoading(true);
            this.footerBinding.setTitle(getRoot().getResources().getString(R.string.occasions_receipt_pay_out_transaction_details));
        }
        // Flushes the included bindings in this pass, so the values just set on them appear now
        // rather than on a later rebind.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
        ViewDataBinding.executeBindingsOn(this.footerBinding);
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBankAccountDetails((dk.lorbelio.p2p.databinding.ValueItemBinding) variable, variableId);
            case 1 :
                return onChangeTransactionDetails((dk.lorbelio.p2p.databinding.ActionDialogBinding) variable, variableId);
            case 2 :
                return onChangeReceiptData((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.box.model.PayOutBankAccountReceiptData>) variable, variableId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1. That bit lies in no mask of executeBindings, so the change only
     * triggers a pass that flushes the included bindings.
     */
    private boolean onChangeBankAccountDetails(dk.lorbelio.p2p.databinding.ValueItemBinding BankAccountDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same handling for the second included binding with bit 0x2, which also lies outside every
     * mask of executeBindings.
     */
    private boolean onChangeTransactionDetails(dk.lorbelio.p2p.databinding.ActionDialogBinding TransactionDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 lies in mask 0x1c, so a new receipt value re-runs the text computation and writing.
     */
    private boolean onChangeReceiptData(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.box.model.PayOutBankAccountReceiptData> ReceiptData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        BaseReceiptViewModel viewModel = this.viewModel;


        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showLoading();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.hideLoading();
                }
                break;
            }
        }
    }
    // callback impls
    private final View.OnClickListener mFirstCallback; // callback: 2
    /**
     * Both listeners are created once in the constructor and are handed to the footer only during
     * a full invalidation.
     */
    private final View.OnClickListener mSecondCallback; // callback: 1

}

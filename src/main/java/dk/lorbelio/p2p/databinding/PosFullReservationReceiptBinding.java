/*
 * Binds a point-of-sale reservation receipt. A ReceiptViewModel supplies a payment-details
 * LiveData and a visibility-flag LiveData, and executeBindings formats their values into two
 * included bindings and several text views. Setters and observed changes only set bits in
 * mDirtyFlags and request a rebind; each pass snapshots and clears the bits, recomputes the values
 * whose masks match, and then runs the included bindings. The included action binding's primary
 * and secondary clicks come back through onPositionClick and call enableShare or disableShare on
 * the model. The lifecycle owner, invalidation and pending checks are passed on to both included
 * bindings.
 */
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

import java.math.BigDecimal;
import java.util.Date;

public class PosFullReservationReceiptBinding extends PosReservationReceiptBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Layout node 1 includes the header layout, whose binding lands in slot 7, and node 6
        // includes the transaction details layout in slot 8; four more views are found by id in
        // slots 9 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[]{"view_pos_full_reservation_receipt_header"},
            new int[]{7},
            new int[]{dk.lorbelio.mobilepay.R.layout.view_pos_full_reservation_receipt_header});
        sIncludes.setIncludes(6, 
            new String[]{"view_pos_receipt_transaction_details"},
            new int[]{8},
            new int[]{dk.lorbelio.mobilepay.R.layout.view_pos_receipt_transaction_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_legal, 9);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.spacer, 10);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.v_dashed_line_bg, 11);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.iv_dashed_line, 12);
    }
    /**
     * Bits: 0x1 a change reported by the TwoActionBinding, 0x2 the receipt data, 0x4 a change
     * reported by the SpaceTextBinding, 0x8 the visibility flag, 0x10 the model variable, 0x20 a
     * full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * Each callback routes into onPositionClick with its own source id, 1 or 2.
     */
    private final View.OnClickListener mCallback1;

    public PosFullReservationReceiptBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange helper accepts only field id 0: it marks its own bit and returns true so that
     * a rebind follows; any other field id returns false.
     */
    private boolean onChangeHeaderViewModel(TwoActionBinding HeaderViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeTransactionDetails(SpaceTextBinding TransactionDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelData(MutableLiveData<dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails> ViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFlag(MutableLiveData<Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, even when this binding
        // has no bits set.
        if (receiptHeader.hasPendingBindings()) {
            return true;
        }
        if (statusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment instead of OR is enough: 0x20 lies in every mask executeBindings
                // tests, so the bits it overwrites lose nothing.
                mDirtyFlags = 0x20L;
        }
        receiptHeader.invalidateAll();
        statusBinding.invalidateAll();
        requestRebind();
    }

    // 0 = statusBinding, 1 = view model receipt data, 2 = receiptHeader, 3 = view model transaction details visibility
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 1 :
                return onChangeViewModelData((MutableLiveData<dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails>) object, fieldId);
            case 3 :
                return onChangeViewModelFlag((MutableLiveData<Boolean>) object, fieldId);
            case 0 :
                return onChangeHeaderViewModel((TwoActionBinding) object, fieldId);
            case 2 :
                return onChangeTransactionDetails((SpaceTextBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed on so the included bindings run under the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        receiptHeader.setLifecycleOwner(lifecycleOwner);
        statusBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 176 is accepted; any other id returns false and leaves the model
        // unchanged.
        if (176 == variableId) {
            setReservationModel((dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.ReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void onPositionClick(int sourceId, View callbackArg_0) {
        // mCallback1 is the action binding's primary click, so a primary click enables sharing and
        // a secondary click disables it; other ids, or no model, do nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // localize variables for thread safety
                dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.ReceiptViewModel mReservationModel = this.mReservationModel;
                boolean reservationModelJavaLangObjectNull = (mReservationModel) != (null);
                if (reservationModelJavaLangObjectNull) {
                    mReservationModel.disableShare();
                }
            }
        } else {
            dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.ReceiptViewModel mReservationModel = this.mReservationModel;
            boolean reservationModelJavaLangObjectNull = (mReservationModel) != (null);
            if (reservationModelJavaLangObjectNull) {
                mReservationModel.enableShare();
            }
        }
    }

    @Override
    public void setReservationModel(dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.ReceiptViewModel ReservationModel) {
        this.mReservationModel = ReservationModel;
        synchronized(this) {
            // Bit 0x10 lies in both the 0x32 and 0x38 masks, so a new model makes the next pass
            // re-read both LiveData values and re-register them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData viewModelIsTransactionDetailsVisible = null;
        LiveData viewModelData = null;
        String viewModelDataStoreName2 = null;
        String androidContentResResourcesGetStringR_stringReceipt_success_order_id = null;
        String androidContentResResourcesGetStringR_stringReceipt_success_payment_id = null;
        Date viewModelDataDate2 = null;
        boolean viewModelIsTransactionDetailsVisibleBooleanValue = false;
        String viewModelDataMerchantName = null;
        String viewModelDataDateFormatDateAndTimeSeparatedViewModelDataDate2 = null;
        String viewModelDataDateFormatDateAmountFormaterFormatAmountWithCurrencyViewModelDataAmount3Abs = null;
        BigDecimal viewModelDataAmount3 = null;
        String viewModelDataOrderId2 = null;
        dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.ReceiptViewModel viewModel = mReservationModel;
        dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails viewModelDataValue = null;
        String viewModelDataPaymentId = null;
        Boolean viewModelIsTransactionDetailsVisibleValue = null;
        boolean viewModelIsTransactionDetailsVisibleBooleanValueEmpty = false;
        boolean transactionDetailsHidden = false;

        // 0x3a is the union of 0x32 and 0x38. For example, a flag change alone gives 0x8: it
        // enters here, skips the data block because 0x8 & 0x32 is 0, and recomputes only the
        // visibility values.
        if ((dirtyFlags & 0x3aL) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.data
                        viewModelData = viewModel.getReceiptData();
                    }

                    // Points local field 1 at the current data LiveData so that its later changes
                    // reach onFieldChange; without a model the LiveData stays null and every field
                    // read below stays null.
                    updateLiveDataRegistration(1, viewModelData);

                    if (viewModelData != null) {
                        // read viewModel.data.value
                        viewModelDataValue = (dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails) viewModelData.getValue();
                    }

                    if (viewModelDataValue != null) {
                        viewModelDataStoreName2 = viewModelDataValue.getStoreName();
                        viewModelDataOrderId2 = viewModelDataValue.getOrderId();
                        viewModelDataPaymentId = viewModelDataValue.getPaymentId();
                        viewModelDataDate2 = viewModelDataValue.getDate();
                        viewModelDataMerchantName = viewModelDataValue.getMerchantName();
                        viewModelDataAmount3 = viewModelDataValue.getAmount();
                    }
                // The id strings are formatted even when the details are missing, with a null
                // format argument. The amount is shown without its sign: -125.50 becomes 125.50,
                // and a missing amount passes null to the formatter.
                androidContentResResourcesGetStringR_stringReceipt_success_order_id = getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.receipt_success_order_id, viewModelDataOrderId2);
                androidContentResResourcesGetStringR_stringReceipt_success_payment_id = getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.receipt_success_payment_id, viewModelDataPaymentId);
                // read DateAmountFormatter.formatDateAndTimeSeparated(viewModel.data.value.date2,"·")
                viewModelDataDateFormatDateAndTimeSeparatedViewModelDataDate2 = dk.lorbelio.p2p.utils.DateAmountFormatter.formatDateAndTimeSeparated(viewModelDataDate2, "·");
                // read DateAmountFormatter.formatAmountWithCurrency(viewModel.data.value.amount3.abs())
                viewModelDataDateFormatDateAmountFormaterFormatAmountWithCurrencyViewModelDataAmount3Abs = dk.lorbelio.p2p.utils.DateAmountFormatter.formatAmountWithCurrency((viewModelDataAmount3 != null) ? viewModelDataAmount3.abs() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTransactionDetailsVisible
                        viewModelIsTransactionDetailsVisible = viewModel.getTransactionDetailsVisible();
                    }

                    // Registers the flag LiveData under local id 3, matching case 3 in
                    // onFieldChange.
                    updateLiveDataRegistration(3, viewModelIsTransactionDetailsVisible);

                    if (viewModelIsTransactionDetailsVisible != null) {
                        // read viewModel.isTransactionDetailsVisible.value
                        viewModelIsTransactionDetailsVisibleValue = (Boolean) viewModelIsTransactionDetailsVisible.getValue();
                    }

                    // read viewModel.isTransactionDetailsVisible.value.booleanValue
                    viewModelIsTransactionDetailsVisibleBooleanValue = safeUnbox(viewModelIsTransactionDetailsVisibleValue);
                    // read !(viewModel.isTransactionDetailsVisible.value.booleanValue)
                    viewModelIsTransactionDetailsVisibleBooleanValueEmpty = !viewModelIsTransactionDetailsVisibleBooleanValue;
                // safeUnbox turns a missing flag value into false, so details with no value yet
                // count as hidden: a null value gives false above and true here.
                transactionDetailsHidden = safeUnbox(viewModelIsTransactionDetailsVisibleBooleanValueEmpty);
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                this.statusBinding.setPrimaryClickListener(mCallback1);
                this.statusBinding.setSecondaryClickListener(mCallback2);
                // The callbacks and the fixed subtitle are set only on a full rebind, because none
                // of them depends on the model.
                receiptHeader.setSubtitle(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.pos_receipt_partial_capture_header));
        }
        if ((dirtyFlags & 0x32L) != 0) {

                // The action binding's title and description get the order id and payment id
                // strings, the header's title gets the unsigned amount, noteText gets the
                // formatted date and dateText gets the store name.
                statusBinding.setTitle(androidContentResResourcesGetStringR_stringReceipt_success_order_id);
                statusBinding.setDescription(androidContentResResourcesGetStringR_stringReceipt_success_payment_id);
                receiptHeader.setTitle(viewModelDataDateFormatDateAmountFormaterFormatAmountWithCurrencyViewModelDataAmount3Abs);
                // read merchantText.text = viewModel.data.value.merchantName
                TextViewBindingAdapter.setText(this.merchantText, viewModelDataMerchantName);
                // read noteText.text = DateAmountFormatter.formatDateAndTimeSeparated(viewModel.data.value.date2,"·")
                TextViewBindingAdapter.setText(this.noteText, viewModelDataDateFormatDateAndTimeSeparatedViewModelDataDate2);
                // read dateText.text = viewModel.data.value.storeName2
                TextViewBindingAdapter.setText(this.dateText, viewModelDataStoreName2);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // The header receives the negated visibility flag, and the bottom divider's
                // background is chosen from that same value.
                receiptHeader.setVisible(transactionDetailsHidden);
                dk.lorbelio.p2p.feature.util.BindingAdapters.setReceiptBackground(this.dividerBottom, viewModelIsTransactionDetailsVisibleBooleanValueEmpty);
        }
        // Runs the included bindings after their setters above so their new values show in this
        // pass; a pass started only by bit 0x1 or 0x4, which no mask tests, does nothing but this.
        executeBindingsOn(this.receiptHeader);
        executeBindingsOn(this.statusBinding);
    }

    private PosFullReservationReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field ids, 0 to 3, are reserved for the two included bindings and the two
        // LiveData values handled in onFieldChange.
        super(bindingComponent, root, 4
            , (ImageView) bindings[12]
            , (TwoActionBinding) bindings[8]
            , (SpaceTextBinding) bindings[7]
            , (Space) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (View) bindings[11]
            , (View) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[1]
            );
        setContainedBinding(this.statusBinding);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.receiptHeader);
        this.merchantText.setTag(null);
        this.noteText.setTag(null);
        this.dateText.setTag(null);
        this.dividerBottom.setTag(null);
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 2);
        mCallback1 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        invalidateAll();
    }
}

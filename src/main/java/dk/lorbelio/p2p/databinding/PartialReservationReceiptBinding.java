/*
 * Binds a partial-reservation receipt layout to a receipt view model with two LiveData sources:
 * canSave, a Boolean, and confirmReceiptData, the payment details. The payment details fill the
 * title, subtitle, status text and an amount line that pairs the unsigned amount with the region's
 * currency symbol. They also supply the order id, payment id and status passed into the included
 * bindings. canSave drives one included binding's selected state and the bottom divider's
 * background. mDirtyFlags keeps one bit per source, so a change in one source rewrites only its
 * own views, and header clicks return through onPositionClick.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.service.model.PaymentWithDetails;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Implementing PositionClickCallback lets the header's two listeners report their source id back
 * to onPositionClick.
 */
public class PartialReservationReceiptBinding extends ViewAppSwitchReceiptPartialReservationBinding  implements PositionClickListener.PositionClickCallback {

    /**
     * The layout at slot 1 includes view_p2b_partial_reservation_receipt_header into slot 8, and
     * the layout at slot 7 includes view_app_switch_receipt_transaction_details into slot 9.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the spacer and the dashed-line views, at slots 10 to 12, are located by id; the other
     * slots are located through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[] {"view_p2b_partial_reservation_receipt_header"}, new int[] {8}, new int[] {R.layout.view_p2b_partial_reservation_receipt_header});
        sIncludes.setIncludes(7, new String[] {"view_app_switch_receipt_transaction_details"}, new int[] {9}, new int[] {R.layout.view_app_switch_receipt_transaction_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spacer, 10);
        sViewsWithIds.put(R.id.v_dashed_line_bg, 11);
        sViewsWithIds.put(R.id.iv_dashed_line, 12);
    }

    /**
     * Bit meanings: 0x1 and 0x8 mark changes of the included bindings at local fields 0 and 3, 0x2
     * canSave, 0x4 confirmReceiptData, 0x10 a new view model and 0x20 a full invalidation.
     * Starting at -1 marks every bit until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PartialReservationReceiptBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PartialReservationReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four locally observed fields, matching the four cases of onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[12]
                , (dk.lorbelio.p2p.databinding.ClickableTextBinding) bindings[9]
                , (dk.lorbelio.p2p.databinding.RoundedImageBinding) bindings[8]
                , (androidx.legacy.widget.Space) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                );
        // Registering the included bindings as contained lets their change notifications reach
        // onFieldChange under local ids 0 and 3.
        setContainedBinding(this.headerBinding);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.footerBinding);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.statusText.setTag(null);
        this.bottomDivider.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // The source ids let onPositionClick tell the two header clicks apart: 1
        // shows the details (showLoading) and 2 hides them (hideLoading).
        this.mFirstCallback = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        this.mSecondCallback = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 2);
        // Ending with invalidateAll makes the first pass write every view and wire the header
        // clicks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone lies in all three masks (0x36, 0x32, 0x34) and in the 0x20 check, so
                // every branch of the next pass runs.
                mDirtyFlags = 0x20L;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately.
        footerBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 176 is recognised and stored through setViewModel; any other id
            // returns false, and a value of another type makes the cast throw.
            if (176 == variableId) {
                setViewModel((dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol.ReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol.ReceiptViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in both 0x32 and 0x34, so both LiveData sources are re-read and
            // re-registered on the new view model. The click wiring under 0x20 is not repeated.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means that changes during the pass set
        // fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BaseReceiptViewModel viewModel = this.viewModel;
        boolean viewModelCanSaveUnboxed = false;
        java.lang.Boolean liveDataGetValue = null;
        java.lang.String viewModelGetSuccessPaymentIdText = null;
        java.lang.String viewModelGetSuccessOrderIdText = null;
        java.lang.String viewModelGetSuccessDateText = null;
        java.lang.String stringFormatAppSwitchPartialCaptureInfo = null;
        java.lang.String viewModelConfirmReceiptDatastatus = null;
        java.lang.String viewModelConfirmReceiptDatapayName = null;
        java.lang.String viewModelConfirmReceiptDatamessage = null;
        LiveData viewModelCanSave = null;
        LiveData viewModelConfirmReceiptData = null;
        PaymentWithDetails liveDataGetValue2 = null;
        java.lang.String viewModelConfirmReceiptDataid = null;
        java.lang.String viewModelConfirmReceiptDataorderId = null;
        Date viewModelConfirmReceiptDatadate = null;
        BigDecimal viewModelConfirmReceiptDataamount = null;

        // 0x36 is the union of the two inner masks, 0x32 and 0x34; changes of only the included
        // bindings (0x1, 0x8) skip all recomputation.
        if ((dirtyFlags & 0x36L) != 0) {


            // 0x32 = 0x2 | 0x10 | 0x20. For example, a canSave update sets only 0x2, so this block
            // runs and the payment-details block under 0x34 does not.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        viewModelCanSave = viewModel.getCanSave();
                    }
                // Registers canSave under local id 1, so its updates arrive in onFieldChange case
                // 1 and set 0x2; null drops the earlier registration.
                updateLiveDataRegistration(1, viewModelCanSave);


                if (viewModelCanSave != null) {
                    // read viewModel.canSave.getValue()
                    liveDataGetValue = (java.lang.Boolean) viewModelCanSave.getValue();
                }


                // safeUnbox turns a missing value, whether from no view model, no LiveData or no
                // value yet, into false.
                viewModelCanSaveUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(liveDataGetValue);
            }
            // 0x34 = 0x4 | 0x10 | 0x20: the payment details are re-read on their own change, a new
            // view model or a full invalidation.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        viewModelConfirmReceiptData = viewModel.getConfirmReceiptData();
                    }
                // Registers the payment details under local id 2, so their updates set 0x4 through
                // onFieldChange case 2.
                updateLiveDataRegistration(2, viewModelConfirmReceiptData);


                if (viewModelConfirmReceiptData != null) {
                    // read viewModel.confirmReceiptData.getValue()
                    liveDataGetValue2 = (PaymentWithDetails) viewModelConfirmReceiptData.getValue();
                }


                if (liveDataGetValue2 != null) {
                    // read viewModel.confirmReceiptData.getValue().payName
                    viewModelConfirmReceiptDatapayName = liveDataGetValue2.getPayName();
                    // read viewModel.confirmReceiptData.getValue().message
                    viewModelConfirmReceiptDatamessage = liveDataGetValue2.getMessage();
                    // read viewModel.confirmReceiptData.getValue().id
                    viewModelConfirmReceiptDataid = liveDataGetValue2.getId();
                    // read viewModel.confirmReceiptData.getValue().orderId
                    viewModelConfirmReceiptDataorderId = liveDataGetValue2.getOrderId();
                    // read viewModel.confirmReceiptData.getValue().date
                    viewModelConfirmReceiptDatadate = liveDataGetValue2.getDate();
                    // read viewModel.confirmReceiptData.getValue().status
                    viewModelConfirmReceiptDatastatus = liveDataGetValue2.getStatus();
                    // read viewModel.confirmReceiptData.getValue().amount
                    viewModelConfirmReceiptDataamount = liveDataGetValue2.getAmount();
                }
                // The payment id and order id are each the format argument of their own string
                // resource; the results go to the header's secondary and primary text.
                viewModelGetSuccessPaymentIdText = getRoot().getResources().getString(R.string.receipt_success_payment_id, viewModelConfirmReceiptDataid);
                viewModelGetSuccessOrderIdText = getRoot().getResources().getString(R.string.receipt_success_order_id, viewModelConfirmReceiptDataorderId);
                viewModelGetSuccessDateText = DateAmountFormatter.formatDateAndTimeSeparated(viewModelConfirmReceiptDatadate, "\u00b7");
                // the amount is shown without its sign
                java.lang.String formattedAbsoluteAmount = DateAmountFormatter.formatAmount(viewModelConfirmReceiptDataamount != null ? viewModelConfirmReceiptDataamount.abs() : null);
                // For example, an amount of -125.50 reaches formatAmount as 125.50. That formatted
                // text and RegionConfig's currency symbol are the two arguments of
                // app_switch_partial_capture_info, resolved through amountText's resources.
                stringFormatAppSwitchPartialCaptureInfo = this.amountText.getResources().getString(R.string.app_switch_partial_capture_info, formattedAbsoluteAmount, RegionConfig.getInstance().getCurrencySymbol());
            }
        }
        // Runs only after invalidateAll. The header's primary click gets the listener with source
        // id 1 and its secondary click the one with id 2; both listeners are final, so wiring them
        // once per full invalidation is enough.
        if ((dirtyFlags & 0x20L) != 0) {

            this.headerBinding.setPrimaryClick(this.mFirstCallback);
            this.headerBinding.setSecondaryClick(this.mSecondCallback);
        }
        // Uses the same mask as the payment-details computation. The status string goes to the
        // footer binding's setImageUrl, the message becomes the title, payName the subtitle and
        // the formatted date the status text.
        if ((dirtyFlags & 0x34L) != 0) {

            this.headerBinding.setPrimaryText(viewModelGetSuccessOrderIdText);
            this.headerBinding.setSecondaryText(viewModelGetSuccessPaymentIdText);
            this.footerBinding.setImageUrl(viewModelConfirmReceiptDatastatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelConfirmReceiptDatamessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelConfirmReceiptDatapayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, stringFormatAppSwitchPartialCaptureInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelGetSuccessDateText);
        }
        // The footer's selected state takes the unboxed canSave, which is false when missing,
        // while setReceiptBackground receives the boxed value, which can be null.
        if ((dirtyFlags & 0x32L) != 0) {

            this.footerBinding.setSelected(viewModelCanSaveUnboxed);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setReceiptBackground(this.bottomDivider, liveDataGetValue);
        }
        // Flushes the included bindings within this pass so they show the values just set on them.
        ViewDataBinding.executeBindingsOn(this.footerBinding);
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on to both included bindings, so their LiveData
        // observation follows the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReceiptHeader((dk.lorbelio.p2p.databinding.ClickableTextBinding) variable, variableId);
            case 1 :
                return onChangeSuccessFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable, variableId);
            case 2 :
                return onChangePaymentDetails((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.service.model.PaymentWithDetails>) variable, variableId);
            case 3 :
                return onChangeTransactionDetails((dk.lorbelio.p2p.databinding.RoundedImageBinding) variable, variableId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets 0x1. That bit lies in no mask of executeBindings, so the resulting pass
     * only flushes the included bindings.
     */
    private boolean onChangeReceiptHeader(dk.lorbelio.p2p.databinding.ClickableTextBinding ReceiptHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies in mask 0x32, so only the canSave-driven views are rewritten.
     */
    private boolean onChangeSuccessFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SuccessFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 lies in mask 0x34, so only the payment-detail views are rewritten.
     */
    private boolean onChangePaymentDetails(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.service.model.PaymentWithDetails> PaymentDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8, like 0x1, lies in no mask of executeBindings.
     */
    private boolean onChangeTransactionDetails(dk.lorbelio.p2p.databinding.RoundedImageBinding TransactionDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
    private final View.OnClickListener mFirstCallback; // callback: 1
    /**
     * Both listeners are created once in the constructor and handed to the header only during a
     * full invalidation.
     */
    private final View.OnClickListener mSecondCallback; // callback: 2

}

/*
 * Binds the reservation receipt screen to a ReceiptViewModel, reading payment details and a
 * loading flag from the model's LiveData and pushing them into texts, two included layouts and a
 * divider background. setReceiptControl stores the model, marks it dirty and requests a rebind.
 * executeBindings then re-registers the LiveData observers, so later value changes come back
 * through onFieldChange as dirty bits and trigger further passes. The two included bindings are
 * invalidated, lifecycle-scoped and executed together with this one. Primary and secondary clicks
 * on the top include arrive in onPositionClick and show or hide loading on the model.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBinding.IncludedLayouts;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol.ReceiptViewModel;
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.service.model.PaymentWithDetails;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

@SuppressWarnings("unchecked")
public class ReservationReceiptBinding extends ViewAppSwitchReceiptReservationBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Twelve binding slots in total: root 0, tagged views 1 to 6, includes 7 and 8, and
        // ID-mapped views 9 to 11.
        sIncludes = new IncludedLayouts(12);
        // The header include is placed inside view slot 1 and its binding is stored in slot 7. The
        // next call does the same for view slot 6 and slot 8.
        sIncludes.setIncludes(1
            , new String[] {"view_p2b_reservation_receipt_header"}
            , new int[] {7}
            , new int[] {R.layout.view_p2b_reservation_receipt_header});
        sIncludes.setIncludes(6
            , new String[] {"view_app_switch_receipt_transaction_details"}
            , new int[] {8}
            , new int[] {R.layout.view_app_switch_receipt_transaction_details});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.spacer, 9);
        viewIdMap.put(R.id.v_dashed_line_bg, 10);
        viewIdMap.put(R.id.iv_dashed_line, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickCallback2;
    private final View.OnClickListener clickCallback1;

    // 0x1 transaction details, 0x2 loading state, 0x4 payment details, 0x8 header,
    // 0x10 receiptControl, 0x20 full rebind
    private long dirtyFlags = -1;
    public ReservationReceiptBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, viewIdMap));
    }
    private ReservationReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observable IDs, matching cases 0 to 3 of onFieldChange.
        super(bindingComponent, root, 4
            , (ImageView) bindings[11]
            , (ClickableTextBinding) bindings[8]
            , (AvatarBadgeBinding) bindings[7]
            , (Space) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (View) bindings[10]
            , (View) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[1]
            );
        // Registering the includes as contained bindings lets their rebind requests go through
        // this binding.
        setContainedBinding(this.topBar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.bottomBar);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.amount.setTag(null);
        this.divider2.setTag(null);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(root);
        // The numbers become the flag passed to onPositionClick, selecting show loading (1) or
        // hide loading (2).
        clickCallback2 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 2);
        clickCallback1 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, since executeBindings is what runs their
        // bindings.
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x20 alone matches every mask in executeBindings
            // and any other bits would add nothing.
            dirtyFlags = 0x20L;
        }
        bottomBar.invalidateAll();
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local ID maps to one dirty bit. An unknown ID, or a fieldId other than 0, reports
        // no change, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTransactionDetails(((TransactionDetailsBinding) object), fieldId);
            case 1 :
                return onChangeIsLoading(((MutableLiveData<Boolean>) object), fieldId);
            case 2 :
                return onChangePaymentDetails(((MutableLiveData<PaymentWithDetails>) object), fieldId);
            case 3 :
                return onChangeReceiptHeader(((AvatarBadgeBinding) object), fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1, like 0x8 below, is tested by no mask in executeBindings, so the pass this change
     * triggers only runs the includes.
     */
    private boolean onChangeTransactionDetails(TransactionDetailsBinding TransactionDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(MutableLiveData<Boolean> IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentDetails(MutableLiveData<PaymentWithDetails> PaymentDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReceiptHeader(AvatarBadgeBinding ReceiptHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded to both includes so their LiveData observers follow the same lifecycle as this
        // binding's.
        super.setLifecycleOwner(lifecycleOwner);
        bottomBar.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 176 is the same ID that setReceiptControl notifies. Any other variable ID returns false
        // and leaves the binding unchanged.
        if (176 == variableId) {
            setReceiptControl((ReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onPositionClick(int flag, android.view.View __internalView) {
        // localize variables for thread safety
        BaseReceiptViewModel receiptControl = receiptControlViewModel;
        boolean receiptControlNotNull = false;

        switch(flag) {
            case 1: {
                receiptControlNotNull = (receiptControl) != (null);
                if (receiptControlNotNull) {
                    receiptControl.showLoading();
                }
                break;
            }
            case 2: {
                receiptControlNotNull = (receiptControl) != (null);
                if (receiptControlNotNull) {
                    receiptControl.hideLoading();
                }
                break;
            }
        }
    }
    public void setReceiptControl(@Nullable ReceiptViewModel ReceiptControl) {
        this.receiptControlViewModel = ReceiptControl;
        // Bit 0x10 is in all three masks of executeBindings, so a new model refreshes both the
        // loading state and the payment texts and re-subscribes to the model's LiveData.
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so that changes arriving during this pass set fresh
            // bits and schedule another pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseReceiptViewModel receiptControl = receiptControlViewModel;
        boolean isLoadingUnboxed = false;
        String payName;
        String paymentIdText;
        String dateText;
        Boolean isLoadingValue;
        String amountText;
        String status;
        String orderIdText;
        String message;
        // 0x36 combines the loading (0x2), payment (0x4), model (0x10) and full (0x20) bits. For
        // example, a loading change alone gives 0x2: it enters this block and the 0x32 branch but
        // skips 0x34, so the texts are neither recomputed nor set below.
        if ((dirtyFlags & 0x36L) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Boolean> isLoading;
                if (receiptControl != null) {
                    isLoading = receiptControl.isLoading();
                } else {
                    isLoading = null;
                }
                // Observes the LiveData under local ID 1, replacing any earlier registration. A
                // null model passes null and so drops the observer.
                updateLiveDataRegistration(1, isLoading);
                if (isLoading != null) {
                    isLoadingValue = isLoading.getValue();
                } else {
                    isLoadingValue = null;
                }
                // safeUnbox turns a missing value into false, so setShowBadge gets false while the
                // flag has no value. The raw Boolean, possibly null, is kept for
                // setReceiptBackground.
                isLoadingUnboxed = ViewDataBinding.safeUnbox(isLoadingValue);
            } else {
                isLoadingUnboxed = false;
                isLoadingValue = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<PaymentWithDetails> paymentDetails;
                if (receiptControl != null) {
                    paymentDetails = receiptControl.getConfirmReceiptData();
                } else {
                    paymentDetails = null;
                }
                updateLiveDataRegistration(2, paymentDetails);
                PaymentWithDetails confirmReceiptData;
                if (paymentDetails != null) {
                    confirmReceiptData = paymentDetails.getValue();
                } else {
                    confirmReceiptData = null;
                }
                String paymentId;
                String orderId;
                BigDecimal paymentAmount;
                Date date;
                // With no payment data every field stays null, and the formatting steps below
                // still run with null arguments.
                if (confirmReceiptData != null) {
                    payName = confirmReceiptData.getPayName();
                    message = confirmReceiptData.getMessage();
                    paymentId = confirmReceiptData.getId();
                    orderId = confirmReceiptData.getOrderId();
                    date = confirmReceiptData.getDate();
                    status = confirmReceiptData.getStatus();
                    paymentAmount = confirmReceiptData.getAmount();
                } else {
                    paymentAmount = null;
                    date = null;
                    payName = null;
                    message = null;
                    paymentId = null;
                    orderId = null;
                    status = null;
                }
                paymentIdText = getRoot().getResources().getString(R.string.receipt_success_payment_id, paymentId);
                orderIdText = getRoot().getResources().getString(R.string.receipt_success_order_id, orderId);
                dateText = DateAmountFormatter.formatDateAndTimeSeparated(date, "\u00b7");
                // abs() drops the sign, so an amount of -125.50 is formatted as 125.50. A null
                // amount is passed on as null.
                amountText = DateAmountFormatter.formatAmountWithCurrency(paymentAmount != null ? paymentAmount.abs() : null);
            } else {
                amountText = null;
                status = null;
                paymentIdText = null;
                message = null;
                dateText = null;
                orderIdText = null;
                payName = null;
            }
        } else {
            amountText = null;
            status = null;
            paymentIdText = null;
            message = null;
            dateText = null;
            isLoadingValue = null;
            orderIdText = null;
            payName = null;
        }
        // The click listeners never change, so they are attached only on a full rebind, which the
        // constructor's invalidateAll triggers.
        if ((dirtyFlags & 0x20L) != 0) {
            this.topBar.setPrimaryClick(clickCallback1);
            this.topBar.setSecondaryClick(clickCallback2);
        }
        // Uses the same mask that computed these values, so the null placeholders of the skipped
        // branches never reach the views.
        if ((dirtyFlags & 0x34L) != 0) {
            this.topBar.setPrimaryText(orderIdText);
            this.topBar.setSecondaryText(paymentIdText);
            this.bottomBar.setSubtitle(amountText);
            this.bottomBar.setTitle(status);
            TextViewBindingAdapter.setText(this.title, message);
            TextViewBindingAdapter.setText(this.subtitle, payName);
            TextViewBindingAdapter.setText(this.amount, dateText);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.bottomBar.setShowBadge(isLoadingUnboxed);
            BindingAdapters.setReceiptBackground(this.divider2, isLoadingValue);
        }
        // Runs the includes after the setters above, so values pushed into them in this pass are
        // applied now rather than on a later frame.
        ViewDataBinding.executeBindingsOn(bottomBar);
        ViewDataBinding.executeBindingsOn(topBar);
    }
}

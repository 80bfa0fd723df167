/*
 * Binds a failed-receipt view state onto a receipt layout with two included child bindings, taking
 * the displayed values from two LiveData objects on that state. setFailedReceipt stores the state
 * and marks it dirty. executeBindings fetches the receipt-data LiveData and the show-details
 * LiveData and registers them as observed local fields 1 and 3, so later value changes reach
 * onFieldChange. It then formats order id, payment id, date and amount before writing the text
 * views and child bindings. Clicks on one child's two actions arrive through onPositionClick, and
 * their position id picks the state's sharing method.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed.PosFailedReceiptViewState;
import dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

public class P2bReceiptBinding extends PosFailedReceiptBinding implements PositionClickListener.PositionClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback13;
    private final ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 and 0x4 are the child bindings, 0x2 the receipt-data LiveData, 0x8 the
     * show-details LiveData, 0x10 the state variable and 0x20 the full refresh.
     */
    private long mDirtyFlags = -1L;

    public P2bReceiptBinding(DataBindingComponent component, View root) {
        // Twelve slots: slots 7 and 8 hold the included child bindings, and slots 9 to 11 come
        // from the id table.
        this(component, root, mapBindings(component, root, 12, sIncludes, sViewsWithIds));
    }

    private P2bReceiptBinding(DataBindingComponent component, View root, Object[] objects) {
        // The 4 is the number of observed local fields, matching the four cases in onFieldChange.
        super(component, root, 4, (ImageView) objects[11], (View) objects[10], (TwoActionBinding) objects[8], (ConstraintLayout) objects[6], (TextView) objects[5], (SpaceDetailBinding) objects[7], (ConstraintLayout) objects[1], (Space) objects[9], (TextView) objects[3], (TextView) objects[4], (View) objects[2]);
        // Both included bindings are registered as children, so their changes are reported through
        // onFieldChange.
        setContainedBinding(this.headerBinding);

        mboundView0 = (ConstraintLayout) objects[0];
        mboundView0.setTag(null);

        this.secondLayout.setTag(null);
        this.secondTextView.setTag(null);
        setContainedBinding(this.receiptHeader);

        this.layout.setTag(null);
        this.thirdTextView.setTag(null);
        this.textView.setTag(null);
        this.secondView.setTag(null);

        setRootTag(root);
        // Position ids 1 and 2 select the branch in onPositionClick; the listeners are built once
        // and attached only on a full refresh.
        mCallback14 = new PositionClickListener(this, 1);
        mCallback13 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is contained in the masks 0x3a, 0x32 and 0x38, so a full refresh recomputes
            // every value.
            mDirtyFlags = 0x20;
        }
        // Both children are invalidated as well, so their views are refreshed along with this one.
        receiptHeader.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, because executeBindings flushes
        // both.
        if (receiptHeader.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        receiptHeader.setLifecycleOwner(owner);
        headerBinding.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // id of the generated binding variable
        boolean variableSet = true;
        if (176 == variableId) {
            setFailedReceipt((PosFailedReceiptViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFailedReceipt(PosFailedReceiptViewState FailedReceipt) {
        this.failedReceipt = FailedReceipt;
        synchronized (this) {
            // Bit 0x10 is in masks 0x32 and 0x38, so a new state fetches and registers both
            // LiveData objects again.
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PosFailedReceiptViewState failedReceipt = this.failedReceipt;

        // enabled stays false unless the show-details branch runs.
        boolean enabled = false;
        String storeName;
        String paymentId;
        String dateAndTime;
        String amount;
        String orderId;
        String merchantName;
        String statusText;
        boolean showBackground;
        // 0x3a covers the state, the full refresh and both LiveData bits; a change reported only
        // by a child binding (0x1 or 0x4) skips all value work.
        if ((dirtyFlags & 0x3aL) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<PaymentDetails> mReceiptData;
                if (failedReceipt != null) {
                    mReceiptData = failedReceipt.getReceiptData();
                } else {
                    mReceiptData = null;
                }
                // Id 1 ties this LiveData to case 1 in onFieldChange, which sets bit 0x2 on each
                // new value.
                updateLiveDataRegistration(1, mReceiptData);
                PaymentDetails details;
                if (mReceiptData != null) {
                    details = mReceiptData.getValue();
                } else {
                    details = null;
                }
                String mReceiptDataOrderId;
                String mReceiptDataPaymentId;
                BigDecimal mReceiptDataAmount;
                Date mReceiptDataDate;
                // With no details every field is null, and the nulls are still passed to the
                // formatters below.
                if (details != null) {
                    storeName = details.getStoreName();
                    mReceiptDataOrderId = details.getOrderId();
                    mReceiptDataPaymentId = details.getPaymentId();
                    mReceiptDataDate = details.getDate();
                    merchantName = details.getMerchantName();
                    statusText = details.getStatusText();
                    mReceiptDataAmount = details.getAmount();
                } else {
                    mReceiptDataAmount = null;
                    mReceiptDataDate = null;
                    storeName = null;
                    mReceiptDataOrderId = null;
                    mReceiptDataPaymentId = null;
                    merchantName = null;
                    statusText = null;
                }
                // Both ids are placed into string resources, with the raw value as the format
                // argument.
                orderId = getRoot().getResources().getString(R.string.receipt_success_order_id, mReceiptDataOrderId);
                paymentId = getRoot().getResources().getString(R.string.receipt_success_payment_id, mReceiptDataPaymentId);
                dateAndTime = DateAmountFormatter.formatDateAndTimeSeparated(mReceiptDataDate, "\u00b7");
                // abs() drops the sign, so a value of -125.50 is shown as 125.50; a null amount
                // stays null.
                amount = DateAmountFormatter.formatAmountWithCurrency(mReceiptDataAmount != null ? mReceiptDataAmount.abs() : null);
            } else {
                orderId = null;
                paymentId = null;
                amount = null;
                dateAndTime = null;
                storeName = null;
                merchantName = null;
                statusText = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> mShowDetails;
                if (failedReceipt != null) {
                    mShowDetails = failedReceipt.getShowDetails();
                } else {
                    mShowDetails = null;
                }
                // Id 3 sends later value changes to case 3 in onFieldChange, which sets bit 0x8.
                updateLiveDataRegistration(3, mShowDetails);
                // Inverted: a true value gives showBackground false; false or null gives true,
                // since safeUnbox turns null into false. enabled gets the same value.
                showBackground = !ViewDataBinding.safeUnbox(mShowDetails != null ? mShowDetails.getValue() : null);
                enabled = ViewDataBinding.safeUnbox(showBackground);
            } else {
                showBackground = false;
            }
        } else {
            showBackground = false;
            statusText = null;
            paymentId = null;
            amount = null;
            dateAndTime = null;
            merchantName = null;
            orderId = null;
            storeName = null;
        }

        // The click listeners and the unselected state do not depend on any variable, so they are
        // set only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            this.headerBinding.setPrimaryClickListener(mCallback14);
            this.headerBinding.setSecondaryClickListener(mCallback13);
            this.receiptHeader.setSelected(Boolean.FALSE);
        }
        // Every text derived from the receipt data is written together whenever the state, its
        // receipt data or a full refresh is dirty.
        if ((dirtyFlags & 0x32L) != 0) {
            this.headerBinding.setTitle(orderId);
            this.headerBinding.setDescription(paymentId);
            TextViewBindingAdapter.setText(this.secondTextView, dateAndTime);
            this.receiptHeader.setTitle(amount);
            this.receiptHeader.setHint(statusText);
            TextViewBindingAdapter.setText(this.thirdTextView, merchantName);
            TextViewBindingAdapter.setText(this.textView, storeName);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.receiptHeader.setEnabled(enabled);
            BindingAdapters.setReceiptBackground(this.secondView, showBackground);
        }

        // Flushes both children now, so the titles, hints and listeners set above take effect in
        // this pass.
        ViewDataBinding.executeBindingsOn(this.receiptHeader);
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }

    @Override
    public final void onPositionClick(int extraId, View view) {
        // Position 1 is the primary action's listener and 2 the secondary's, so the primary action
        // stops sharing and the secondary starts it.
        switch (extraId) {
            case 1:
                // The state can be null before setFailedReceipt is called, so each branch checks
                // it first.
                if (failedReceipt != null)
                    failedReceipt.stopSharing();
                break;
            case 2:
                if (failedReceipt != null)
                    failedReceipt.startSharing();
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 and 2 are the two included bindings; 1 and 3 are the LiveData objects
        // registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((TwoActionBinding) object, fieldId);
            case 1:
                return onChangePaymentDetails((MutableLiveData<PaymentDetails>) object, fieldId);
            case 2:
                return onChangeTransaction((SpaceDetailBinding) object, fieldId);
            case 3:
                return onChangeIsSending((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(TwoActionBinding headerBinding, int fieldId) {
        // Only fieldId 0 counts as a change; bit 0x1 keeps hasPendingBindings true until the next
        // executeBindings clears it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePaymentDetails(MutableLiveData<PaymentDetails> PaymentDetails, int fieldId) {
        // Bit 0x2 is in masks 0x3a and 0x32, so a new receipt-data value reformats every text
        // field.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTransaction(SpaceDetailBinding receiptBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsSending(MutableLiveData<Boolean> Sending, int fieldId) {
        // Bit 0x8 is in masks 0x3a and 0x38, so only showBackground and enabled are recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    static {
        // Each include gives the parent slot, the layout tag, the child slot and the layout
        // resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1,
                new String[]{"view_p2b_receipt_header"},
                new int[]{7},
                new int[]{R.layout.view_p2b_receipt_header});
        sIncludes.setIncludes(6,
                new String[]{"view_pos_receipt_transaction_details"},
                new int[]{8},
                new int[]{R.layout.view_pos_receipt_transaction_details});
        //noinspection ConstantConditions
        sViewsWithIds = new SparseIntArray();
        // These views are mapped by id only and take no binding expressions.
        sViewsWithIds.put(R.id.spacer, 9);
        sViewsWithIds.put(R.id.iv_dashed_line_bg, 10);
        sViewsWithIds.put(R.id.iv_dashed_line, 11);
    }

}

/*
 * Fills the app-switch receipt screen from a receipt view model: message, payer name, date,
 * absolute amount, status, order and payment ids, and a save-enabled state. A new view model
 * arrives through setReceiptControl, and the observed LiveData and included bindings report
 * changes through onFieldChange. Each path sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, recomputes only the view groups whose bits
 * are set, and then runs the two included bindings. Taps on the transaction-details rows come back
 * through onPositionClick, which calls showLoading or hideLoading on the current view model.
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

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol.ReceiptViewModel;
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.service.model.PaymentWithDetails;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Binds a ReceiptViewModel to the app-switch receipt layout. Each bit of mDirtyFlags marks one
 * input: 1 transactionDetails, 2 the canSave LiveData, 4 the confirmReceiptData LiveData, 8
 * footer, 16 the receipt control variable, 32 a full invalidation.
 */
public class AppSwitchReceiptBinding extends ReceiptControlBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 32 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // The layout yields 12 slots for mapBindings: 0 is the root, 1 to 6 are bound views, 7 and
        // 8 are the included bindings, and 9 to 11 are plain views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The view in slot 1 hosts the header include, whose binding goes into slot 7; the view in
        // slot 6 hosts the transaction-details include, whose binding goes into slot 8.
        sIncludes.setIncludes(1, new String[]{"view_p2b_receipt_header"}, new int[]{7}, new int[]{R.layout.view_p2b_receipt_header});
        sIncludes.setIncludes(6, new String[]{"view_app_switch_receipt_transaction_details"}, new int[]{8}, new int[]{R.layout.view_app_switch_receipt_transaction_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spacer, 9);
        sViewsWithIds.put(R.id.v_dashed_line_bg, 10);
        sViewsWithIds.put(R.id.iv_dashed_line, 11);
    }

    public AppSwitchReceiptBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the slot array that the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AppSwitchReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable fields, matching the onFieldChange cases 0 to 3.
        super(bindingComponent, root, 4, (ImageView) bindings[11], (ClickableTextBinding) bindings[8], (SpaceDetailBinding) bindings[7], (Space) bindings[9], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (View) bindings[10], (View) bindings[2], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[1]);
        // Registers the included binding so its changes arrive through onFieldChange as local
        // field 0. footer arrives as field 3.
        setContainedBinding(transactionDetails);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setContainedBinding(footer);
        titleText.setTag(null);
        subtitleText.setTag(null);
        actionText.setTag(null);
        bottomDivider.setTag(null);
        contentLayout.setTag(null);
        rootLayout.setTag(null);
        setRootTag(root);
        // The second argument is the id that onPositionClick switches on: 1 is wired to the
        // primary click and 2 to the secondary click.
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 2);
        // Sets bit 32, so the first executeBindings also attaches the click callbacks and the
        // footer's selected state, which are never set again afterwards.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the own flag word is read under the lock; the included bindings guard their own
        // state.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (transactionDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because bit 32 is inside every mask that
            // executeBindings tests, so every group is redone.
            this.mDirtyFlags = 32;
        }
        // The included bindings keep their own dirty state, so they must be invalidated
        // separately.
        footer.invalidateAll();
        transactionDetails.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids follow the registration order: 0 and 3 are the contained bindings,
        // and 1 and 2 are the LiveData registered in executeBindings. Returning false tells the
        // framework that nothing needs rebinding.
        switch (localFieldId) {
            case 0:
                return onChangeTransactionDetails((ClickableTextBinding) object, fieldId);
            case 1:
                return onChangeLoading((MutableLiveData) object, fieldId);
            case 2:
                return onChangePaymentDetails((MutableLiveData) object, fieldId);
            case 3:
                return onChangeReceiptHeader((SpaceDetailBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTransactionDetails(ClickableTextBinding TransactionDetails, int fieldId) {
        // Field id 0 is the notification for the whole object. The handlers for fields 0 and 3 set
        // bits 1 and 8, but executeBindings tests neither bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePaymentDetails(MutableLiveData<PaymentWithDetails> PaymentDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReceiptHeader(SpaceDetailBinding ReceiptHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
        transactionDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 176 is the generated id of the receiptControl variable; any other id is rejected with
        // false.
        if (176 == variableId) {
            setReceiptControl((ReceiptViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onPositionClick(int callbackArg_0, View callbackArg_1) {
        boolean viewModelJavaLangObjectNull = false;
        BaseReceiptViewModel viewModel;
        // Case 1 is the primary-click id and case 2 the secondary-click id given to
        // PositionClickListener in the constructor; with no view model set, a tap does nothing.
        switch (callbackArg_0) {
            case 1:
                viewModel = AppSwitchReceiptBinding.this.viewModel;
                if (viewModel != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    viewModel.showLoading();
                    return;
                }
                return;
            case 2:
                viewModel = AppSwitchReceiptBinding.this.viewModel;
                if (viewModel != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    viewModel.hideLoading();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void setReceiptControl(ReceiptViewModel ReceiptControl) {
        // Stores the view model in the viewModel field that executeBindings and onPositionClick
        // read.
        this.viewModel = ReceiptControl;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        // Notifies observers of this binding that variable 176 changed, then schedules
        // executeBindings. With flags at 16, the masks 50 and 52 both match, so both data groups
        // are recomputed, while mask 32 does not, so the callbacks are not set again.
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        BaseReceiptViewModel viewModel;
        LiveData canSave = null;
        Boolean CanSaveJavaLangBooleanBoolean = null;
        LiveData confirmReceiptData = null;
        String PaymentDetailsPayNameJavaLangString = null;
        String PaymentDetailsStatusJavaLangString = null;
        String PaymentDetailsMessageJavaLangString = null;
        String PaymentDetailsIdJavaLangString = null;
        String PaymentDetailsOrderIdJavaLangString = null;
        String PaymentDataPayIdJavaLangString = null;
        String PaymentDataOrderIdJavaLangString = null;
        Date PaymentDetailsDateJavaUtilDate = null;
        BigDecimal PaymentDetailsAmountJavaMathBigDecimal = null;
        String formatAmountWithCurrency = null;
        String formatDateAndTimeSeparated = null;
        // Taking and zeroing the flags under the lock means any change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean canSaveJavaLangBooleanBoolean = false;
        viewModel = AppSwitchReceiptBinding.this.viewModel;
        // 54 is 32 plus 16 plus 4 plus 2. It is any bit that can change canSave or the payment
        // data, and it skips both lookups when neither applies.
        if ((dirtyFlags & 54) != 0) {
            if ((dirtyFlags & 50) != 0) {
                if (viewModel != null) {
                    canSave = viewModel.getCanSave();
                }
                // Moves the local field 1 observer to the current canSave LiveData, or drops it
                // when there is none, so later value changes set bit 2 through onChangeLoading.
                updateLiveDataRegistration(1, canSave);
                if (canSave != null) {
                    CanSaveJavaLangBooleanBoolean = (Boolean) canSave.getValue();
                }
                // A missing LiveData or a null value unboxes to false. The boxed value, which can
                // still be null, is what setReceiptBackground receives.
                canSaveJavaLangBooleanBoolean = safeUnbox(CanSaveJavaLangBooleanBoolean);
            }
            if ((dirtyFlags & 52) != 0) {
                if (viewModel != null) {
                    confirmReceiptData = viewModel.getConfirmReceiptData();
                }
                updateLiveDataRegistration(2, confirmReceiptData);
                // When there is no payment yet, every detail string and the date and amount stay
                // null, and the format calls below receive null.
                PaymentWithDetails confirmReceiptDataJavaLangObjectPaymentWithDetails = confirmReceiptData != null ? (PaymentWithDetails) confirmReceiptData.getValue() : null;
                if (confirmReceiptDataJavaLangObjectPaymentWithDetails != null) {
                    PaymentDetailsPayNameJavaLangString = confirmReceiptDataJavaLangObjectPaymentWithDetails.getPayName();
                    PaymentDetailsMessageJavaLangString = confirmReceiptDataJavaLangObjectPaymentWithDetails.getMessage();
                    PaymentDetailsIdJavaLangString = confirmReceiptDataJavaLangObjectPaymentWithDetails.getId();
                    PaymentDetailsOrderIdJavaLangString = confirmReceiptDataJavaLangObjectPaymentWithDetails.getOrderId();
                    PaymentDetailsDateJavaUtilDate = confirmReceiptDataJavaLangObjectPaymentWithDetails.getDate();
                    PaymentDetailsStatusJavaLangString = confirmReceiptDataJavaLangObjectPaymentWithDetails.getStatus();
                    PaymentDetailsAmountJavaMathBigDecimal = confirmReceiptDataJavaLangObjectPaymentWithDetails.getAmount();
                }
                PaymentDataPayIdJavaLangString = getRoot().getResources().getString(R.string.receipt_success_payment_id, PaymentDetailsIdJavaLangString);
                PaymentDataOrderIdJavaLangString = getRoot().getResources().getString(R.string.receipt_success_order_id, PaymentDetailsOrderIdJavaLangString);
                formatDateAndTimeSeparated = DateAmountFormatter.formatDateAndTimeSeparated(PaymentDetailsDateJavaUtilDate, "·");
                // abs() shows refunds and charges alike as a positive amount. For example, -125.50
                // is formatted from 125.50.
                formatAmountWithCurrency = DateAmountFormatter.formatAmountWithCurrency(PaymentDetailsAmountJavaMathBigDecimal != null ? PaymentDetailsAmountJavaMathBigDecimal.abs() : null);
            }
        }
        // Bit 32 is set only by invalidateAll, so the click listeners and the footer's unselected
        // state are applied on full invalidation only.
        if ((dirtyFlags & 32) != 0) {
            this.transactionDetails.setPrimaryClick(this.mCallback1);
            this.transactionDetails.setSecondaryClick(this.mCallback2);
            this.footer.setSelected(Boolean.valueOf(false));
        }
        // 52 is 32 plus 16 plus 4: a full invalidation, a new view model, or a new
        // confirmReceiptData value.
        if ((dirtyFlags & 52) != 0) {
            this.transactionDetails.setPrimaryText(PaymentDataOrderIdJavaLangString);
            this.transactionDetails.setSecondaryText(PaymentDataPayIdJavaLangString);
            this.footer.setTitle(formatAmountWithCurrency);
            this.footer.setHint(PaymentDetailsStatusJavaLangString);
            TextViewBindingAdapter.setText(this.titleText, PaymentDetailsMessageJavaLangString);
            TextViewBindingAdapter.setText(this.subtitleText, PaymentDetailsPayNameJavaLangString);
            TextViewBindingAdapter.setText(this.actionText, formatDateAndTimeSeparated);
        }
        // 50 is 32 plus 16 plus 2: a full invalidation, a new view model, or a new canSave value.
        if ((dirtyFlags & 50) != 0) {
            this.footer.setEnabled(canSaveJavaLangBooleanBoolean);
            BindingAdapters.setReceiptBackground(this.bottomDivider, CanSaveJavaLangBooleanBoolean);
        }
        // Runs any pending bindings of the included layouts after their inputs above have been
        // set, so they show the values from this same pass.
        ViewDataBinding.executeBindingsOn(this.footer);
        ViewDataBinding.executeBindingsOn(this.transactionDetails);
    }
}

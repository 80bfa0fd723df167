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
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.service.model.PaymentWithDetails;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Binding for the app-switch receipt layout. Dirty bits: 1 and 32 are the two included bindings,
 * 2, 4, 8, 16 and 64 the view model's LiveData in fields 1, 2, 3, 4 and 6, 128 the view model
 * itself, and 256 a full rebind.
 */
public class ViewAppSwitchReceiptSuccessBindingImpl extends ViewAppSwitchReceiptSuccessBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdsByKey;
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private long mDirtyFlags;

    static {
        // Twelve bound slots, indices 0 to 11. The two includes fill slots 7 and 8 under
        // containers 1 and 6, and slots 9 to 11 are found by view id only.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        includes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"view_p2b_receipt_header"}, new int[]{7}, new int[]{R.layout.view_p2b_receipt_header});
        includes.setIncludes(6, new String[]{"view_app_switch_success_receipt_transaction_details"}, new int[]{8}, new int[]{R.layout.view_app_switch_success_receipt_transaction_details});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdsByKey = sparseIntArray;
        sparseIntArray.put(R.id.spacer, 9);
        viewIdsByKey.put(R.id.v_dashed_line_bg, 10);
        viewIdsByKey.put(R.id.iv_dashed_line, 11);
    }

    public ViewAppSwitchReceiptSuccessBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings returns the inflated views by slot index, and the private constructor casts
        // them by that same index, so the tables above and the casts must change together.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, includes, viewIdsByKey));
    }

    private ViewAppSwitchReceiptSuccessBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 7 is the number of observable local fields, matching ids 0 to 6 in onFieldChange.
        super(dataBindingComponent, view, 7, (ImageView) objArr[11], (InformationBinding) objArr[8], (SpaceDetailBinding) objArr[7], (Space) objArr[9], (TextView) objArr[4], (TextView) objArr[3], (TextView) objArr[5], (View) objArr[10], (View) objArr[2], (ConstraintLayout) objArr[6], (ConstraintLayout) objArr[1]);
        // All bits stay set until invalidateAll below narrows them to the full-rebind bit 256.
        this.mDirtyFlags = -1;
        setContainedBinding(this.headerBinding);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        // Clears the binding tag that mapBindings used to find this view.
        constraintLayout.setTag(null);
        setContainedBinding(this.footerBinding);
        this.textView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        this.secondView.setTag(null);
        this.constraintLayout.setTag(null);
        this.secondConstraintLayout.setTag(null);
        setRootTag(view);
        // In onPositionClick id 1 (the details' label) toggles the details and id 2 shows them.
        this.mCallback4 = new PositionClickListener(this, 1);
        this.mCallback5 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are read under the lock; the included bindings keep their
        // own state and are asked afterwards.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 256, which every mask in executeBindings contains, so
            // the next pass rebinds every view and re-registers every LiveData.
            this.mDirtyFlags = 256;
        }
        this.footerBinding.invalidateAll();
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    private boolean onChangeHeader(InformationBinding informationBinding, int i) {
        // Only property id 0, a change of the whole object, marks the binding dirty; other ids
        // report no change.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
            return true;
        }
    }

    private boolean onChangeTransactionDetails(SpaceDetailBinding spaceDetailBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
            return true;
        }
    }

    private boolean onChangeOrderIdData(MutableLiveData<String> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
            return true;
        }
    }

    private boolean onChangePaymentData(MutableLiveData<PaymentWithDetails> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
            return true;
        }
    }

    private boolean onChangeSuccessData(NonNullLiveData<Boolean> nonNullLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
            return true;
        }
    }

    private boolean onChangeLoadingData(MutableLiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
            return true;
        }
    }

    private boolean onChangePaymentNameData(MutableLiveData<String> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeHeader((InformationBinding) obj, i2);
        }
        if (i == 1) {
            return onChangeLoadingData((MutableLiveData) obj, i2);
        }
        if (i == 2) {
            return onChangeOrderIdData((MutableLiveData) obj, i2);
        }
        if (i == 3) {
            return onChangePaymentNameData((MutableLiveData) obj, i2);
        }
        if (i == 4) {
            return onChangePaymentData((MutableLiveData) obj, i2);
        }
        if (i == 5) {
            return onChangeTransactionDetails((SpaceDetailBinding) obj, i2);
        }
        if (i != 6) {
            return false;
        }
        return onChangeSuccessData((NonNullLiveData) obj, i2);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Included bindings need the owner too, or their own LiveData would not be observed.
        super.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // 176 is the only variable id this layout accepts; any other id returns false and sets
        // nothing.
        if (176 != i) {
            return false;
        }
        setReceiptControl((ReceiptViewModel) obj);
        return true;
    }

    @Override
    public final void onPositionClick(int i, View view) {
        // Position 1 is the primary action and 2 the secondary one; with no view model the click
        // does nothing.
        if (i != 1) {
            if (i == 2) {
                BaseReceiptViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.hideLoading();
                }
            }
        } else {
            BaseReceiptViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.toggleLoading();
            }
        }
    }

    public void setReceiptControl(ReceiptViewModel receiptViewModel) {
        this.viewModel = receiptViewModel;
        synchronized (this) {
            // Bit 128 is in every LiveData mask, so a new view model makes all its LiveData be
            // read and registered again.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        // Take and clear the pending bits under the lock; changes made during this pass set new
        // bits and schedule another pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BaseReceiptViewModel receiptVM = this.viewModel;
        Boolean selected = null;
        boolean z;
        String cardNameText;
        String sendBodyText;
        String payName;
        String message;
        String maskedCardNo;
        String paymentIdText;
        String orderIdText;
        String amountText;
        String dateText;
        String status;
        Boolean bool;
        // 478 = 256 + 128 + 64 + 16 + 8 + 4 + 2, the union of all LiveData masks. The
        // included-binding bits 1 and 32 need no values read here.
        if ((478 & j) != 0) {
            // 386 = 256 + 128 + 2: a full rebind, a new view model or a change in canSave.
            if ((j & 386) != 0) {
                LiveData liveData;
                if (receiptVM != null) {
                    liveData = receiptVM.getCanSave();
                } else {
                    liveData = null;
                }
                // Registering null stops observing whatever LiveData slot 1 held before, so a
                // missing view model leaves no old observer behind.
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    bool = (Boolean) liveData.getValue();
                } else {
                    bool = null;
                }
                // A null value unboxes to false, so the footer stays disabled until canSave holds
                // true. The background adapter gets the raw Boolean, null included.
                z = ViewDataBinding.safeUnbox(bool);
            } else {
                z = false;
                bool = null;
            }
            if ((j & 388) != 0) {
                LiveData liveData2 = receiptVM != null ? receiptVM.getCardNameText() : null;
                updateLiveDataRegistration(2, liveData2);
                if (liveData2 != null) {
                    cardNameText = (String) liveData2.getValue();
                } else {
                    cardNameText = null;
                }
            } else {
                cardNameText = null;
            }
            if ((j & 392) != 0) {
                LiveData liveData3 = receiptVM != null ? receiptVM.getSendBodyText() : null;
                updateLiveDataRegistration(3, liveData3);
                if (liveData3 != null) {
                    sendBodyText = (String) liveData3.getValue();
                } else {
                    sendBodyText = null;
                }
            } else {
                sendBodyText = null;
            }
            if ((j & 400) != 0) {
                LiveData liveData4 = receiptVM != null ? receiptVM.getConfirmReceiptData() : null;
                updateLiveDataRegistration(4, liveData4);
                PaymentWithDetails paymentWithDetails;
                if (liveData4 != null) {
                    paymentWithDetails = (PaymentWithDetails) liveData4.getValue();
                } else {
                    paymentWithDetails = null;
                }
                String id;
                String orderId;
                BigDecimal amount;
                Date date;
                // A null payment leaves every field null, and the texts below are still formatted
                // from those nulls.
                if (paymentWithDetails != null) {
                    payName = paymentWithDetails.getPayName();
                    message = paymentWithDetails.getMessage();
                    id = paymentWithDetails.getId();
                    orderId = paymentWithDetails.getOrderId();
                    date = paymentWithDetails.getDate();
                    maskedCardNo = paymentWithDetails.getMaskedCardNo();
                    status = paymentWithDetails.getStatus();
                    amount = paymentWithDetails.getAmount();
                } else {
                    date = null;
                    maskedCardNo = null;
                    amount = null;
                    payName = null;
                    message = null;
                    id = null;
                    orderId = null;
                    status = null;
                }
                paymentIdText = getRoot().getResources().getString(R.string.receipt_success_payment_id, id);
                orderIdText = getRoot().getResources().getString(R.string.receipt_success_order_id, orderId);
                dateText = DateAmountFormatter.formatDateAndTimeSeparated(date, "·");
                // The sign is dropped before formatting, so an amount of -125.50 is shown the same
                // as 125.50.
                amountText = DateAmountFormatter.formatAmountWithCurrency(amount != null ? amount.abs() : null);
            } else {
                paymentIdText = null;
                orderIdText = null;
                dateText = null;
                amountText = null;
                maskedCardNo = null;
                payName = null;
                message = null;
                status = null;
            }
            // 448 = 256 + 128 + 64. Without a view model or a value, selected stays null and is
            // passed on as null.
            if ((j & 448) != 0) {
                NonNullLiveData successData = receiptVM != null ? receiptVM.isLoading() : null;
                updateLiveDataRegistration(6, successData);
                if (successData != null) {
                    selected = (Boolean) successData.getValue();
                }
            }
        } else {
            z = false;
            selected = null;
            paymentIdText = null;
            orderIdText = null;
            status = null;
            amountText = null;
            maskedCardNo = null;
            dateText = null;
            payName = null;
            cardNameText = null;
            sendBodyText = null;
            bool = null;
            message = null;
        }
        if ((j & 388) != 0) {
            this.headerBinding.setReference(cardNameText);
        }
        // Runs only on a full rebind: the click listeners and the footer's selected state are not
        // set again afterwards.
        if ((256 & j) != 0) {
            this.headerBinding.setPrimaryClickListener(this.mCallback4);
            this.headerBinding.setSecondaryClickListener(this.mCallback5);
            this.footerBinding.setSelected(true);
        }
        if ((448 & j) != 0) {
            this.headerBinding.setSelected(selected);
        }
        if ((400 & j) != 0) {
            this.headerBinding.setTitle(maskedCardNo);
            this.headerBinding.setSubtitle(orderIdText);
            this.headerBinding.setDate(paymentIdText);
            this.footerBinding.setTitle(amountText);
            this.footerBinding.setHint(status);
            TextViewBindingAdapter.setText(this.textView, message);
            TextViewBindingAdapter.setText(this.secondTextView, payName);
            TextViewBindingAdapter.setText(this.thirdTextView, dateText);
        }
        if ((j & 392) != 0) {
            this.headerBinding.setAmount(sendBodyText);
        }
        if ((j & 386) != 0) {
            this.footerBinding.setEnabled(z);
            BindingAdapters.setReceiptBackground(this.secondView, bool);
        }
        // Children run after their variables were set above, so they bind this pass's values.
        ViewDataBinding.executeBindingsOn(this.footerBinding);
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }
}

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
import dk.lorbelio.p2p.feature.activity.general.payment.box.payout.myshop.PayOutMyShopReceiptViewModel;
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel;
import dk.lorbelio.p2p.feature.box.model.PayOutMyShopReceiptData;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Binding for the box pay-out receipt. Dirty bits: 1, 2 and 8 are the included bindings, 4 the
 * receipt-data LiveData, 16 the view model, and 32 a full rebind.
 */
public class ViewBoxPayOutReceiptToMyShopBindingImpl extends ViewBoxPayOutReceiptToMyShopBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdsByKey;
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags;

    static {
        // Twelve slots: container 1 includes slots 4 and 5, container 3 includes slot 6, and slots
        // 7 to 11 are found by view id only.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        includes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"view_p2b_receipt_header", "view_shop_and_ngo_receipt_content"}, new int[]{4, 5}, new int[]{R.layout.view_p2b_receipt_header, R.layout.view_shop_and_ngo_receipt_content});
        includes.setIncludes(3, new String[]{"view_box_pay_out_receipt_transaction_details"}, new int[]{6}, new int[]{R.layout.view_box_pay_out_receipt_transaction_details});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdsByKey = sparseIntArray;
        sparseIntArray.put(R.id.view, 7);
        viewIdsByKey.put(R.id.sp_receipt_footer, 8);
        viewIdsByKey.put(R.id.w_separator, 9);
        viewIdsByKey.put(R.id.iv_dashed_line_bg, 10);
        viewIdsByKey.put(R.id.iv_dashed_line, 11);
    }

    public ViewBoxPayOutReceiptToMyShopBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, includes, viewIdsByKey));
    }

    private ViewBoxPayOutReceiptToMyShopBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 4 is the number of observable local fields, matching ids 0 to 3 in onFieldChange.
        super(dataBindingComponent, view, 4, (ImageView) objArr[11], (View) objArr[10], (TextPairBinding) objArr[5], (SpaceDetailBinding) objArr[4], (Space) objArr[8], (TextView) objArr[2], (ActionDialogBinding) objArr[6], (View) objArr[7], (ConstraintLayout) objArr[1], (ConstraintLayout) objArr[3], (ConstraintLayout) objArr[9]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.footerBinding);
        this.textView.setTag(null);
        setContainedBinding(this.actionBinding);
        this.constraintLayout.setTag(null);
        this.secondConstraintLayout.setTag(null);
        setRootTag(view);
        // Field names and position ids cross. mCallback1 carries id 2 (secondary) and mCallback2
        // carries id 1 (primary), which matches how they are handed to actionBinding in
        // executeBindings.
        this.mCallback1 = new PositionClickListener(this, 2);
        this.mCallback2 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (this.actionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is in every mask in executeBindings, so this rebinds all views, including the
            // fixed texts that are set only on a full rebind.
            this.mDirtyFlags = 32;
        }
        this.footerBinding.invalidateAll();
        this.headerBinding.invalidateAll();
        this.actionBinding.invalidateAll();
        requestRebind();
    }

    private boolean onChangeShopContent(TextPairBinding textPairBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
            return true;
        }
    }

    private boolean onChangeHeader(SpaceDetailBinding spaceDetailBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
            return true;
        }
    }

    private boolean onChangeTransactionDetails(ActionDialogBinding actionDialogBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
            return true;
        }
    }

    private boolean onChangeReceiptData(MutableLiveData<PayOutMyShopReceiptData> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeTransactionDetails((ActionDialogBinding) obj, i2);
        }
        if (i == 1) {
            return onChangeShopContent((TextPairBinding) obj, i2);
        }
        if (i == 2) {
            return onChangeReceiptData((MutableLiveData) obj, i2);
        }
        if (i != 3) {
            return false;
        }
        return onChangeHeader((SpaceDetailBinding) obj, i2);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.actionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (176 != i) {
            return false;
        }
        setViewModel((PayOutMyShopReceiptViewModel) obj);
        return true;
    }

    @Override
    public final void onPositionClick(int i, View view) {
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
                viewModel.showLoading();
            }
        }
    }

    public void setViewModel(PayOutMyShopReceiptViewModel payOutMyShopReceiptViewModel) {
        this.viewModel = payOutMyShopReceiptViewModel;
        synchronized (this) {
            // Bit 16 is in mask 52, so a new view model makes its receipt data be read and
            // registered again.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BaseReceiptViewModel viewModel = this.viewModel;
        // 52 = 32 + 16 + 4: a full rebind, a new view model or a change in the receipt data.
        long dirtyReceiptData = j & 52;
        String shopAlias = null;
        String senderOccasionAlias;
        String id;
        String senderOccasionName;
        String receiverMyShopAlias;
        String amountText;
        String dateText;
        String receiverMyShopName;
        boolean aliasMissing;
        if (dirtyReceiptData != 0) {
            LiveData confirmReceiptData = viewModel != null ? viewModel.getConfirmReceiptData() : null;
            // Registering null releases the slot-2 observer when there is no view model.
            updateLiveDataRegistration(2, confirmReceiptData);
            PayOutMyShopReceiptData payOutMyShopReceiptData;
            if (confirmReceiptData != null) {
                payOutMyShopReceiptData = (PayOutMyShopReceiptData) confirmReceiptData.getValue();
            } else {
                payOutMyShopReceiptData = null;
            }
            Date paymentCreatedDate;
            BigDecimal amount;
            if (payOutMyShopReceiptData != null) {
                senderOccasionAlias = payOutMyShopReceiptData.getSenderOccasionAlias();
                id = payOutMyShopReceiptData.getId();
                senderOccasionName = payOutMyShopReceiptData.getSenderOccasionName();
                paymentCreatedDate = payOutMyShopReceiptData.getPaymentCreatedDate();
                receiverMyShopName = payOutMyShopReceiptData.getReceiverMyShopName();
                receiverMyShopAlias = payOutMyShopReceiptData.getReceiverMyShopAlias();
                amount = payOutMyShopReceiptData.getAmount();
            } else {
                amount = null;
                senderOccasionAlias = null;
                id = null;
                senderOccasionName = null;
                paymentCreatedDate = null;
                receiverMyShopName = null;
                receiverMyShopAlias = null;
            }
            dateText = DateAmountFormatter.formatDateAndTimeSeparated(paymentCreatedDate, "·");
            aliasMissing = receiverMyShopAlias == null;
            if (dirtyReceiptData != 0) {
                j |= aliasMissing ? 128 : 64;
            }
            // The sign is dropped before formatting, so -40.00 is shown the same as 40.00.
            amountText = DateAmountFormatter.formatAmountWithCurrency(amount != null ? amount.abs() : null);
        } else {
            amountText = null;
            dateText = null;
            senderOccasionAlias = null;
            id = null;
            senderOccasionName = null;
            receiverMyShopName = null;
            receiverMyShopAlias = null;
            aliasMissing = false;
        }
        // This is the same 52 mask, so the header, amount, date and action texts always update
        // together.
        long dirtyReceiptContent = 52 & j;
        if (dirtyReceiptContent != 0) {
            // A missing shop alias is shown as empty text
            shopAlias = aliasMissing ? "" : receiverMyShopAlias;
        }
        if (dirtyReceiptContent != 0) {
            this.headerBinding.setSubtitle(receiverMyShopName);
            this.headerBinding.setTitle(shopAlias);
            this.footerBinding.setTitle(amountText);
            TextViewBindingAdapter.setText(this.textView, dateText);
            this.actionBinding.setMessage(senderOccasionAlias);
            this.actionBinding.setActionText(senderOccasionName);
            this.actionBinding.setFooter(id);
        }
        // Runs only on a full rebind: the selected state, hint, title, loading flag and click
        // listeners are not set again afterwards.
        if ((j & 32) != 0) {
            this.footerBinding.setSelected(true);
            this.footerBinding.setHint(getRoot().getResources().getString(R.string.receipt_success_send));
            this.actionBinding.setPrimaryClick(this.mCallback2);
            this.actionBinding.setSecondaryClick(this.mCallback1);
            this.actionBinding.setLoading(true);
            this.actionBinding.setTitle(getRoot().getResources().getString(R.string.occasions_receipt_pay_out_myshop_transaction_details));
        }
        // Children run after their variables were set above, so they bind this pass's values.
        ViewDataBinding.executeBindingsOn(this.footerBinding);
        ViewDataBinding.executeBindingsOn(this.headerBinding);
        ViewDataBinding.executeBindingsOn(this.actionBinding);
    }
}

package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel;
import dk.lorbelio.p2p.feature.gifts.model.PurchaseOverview;
import dk.lorbelio.p2p.feature.gifts.receipt.refund.GiftsRefundReceiptControlViewModel;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import app.gift.GiftTransaction;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Binding class for the gift refund receipt screen
 */
public class ViewGiftsRefundReceiptBindingImpl extends GiftRefundBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback60;
    private final android.view.View.OnClickListener mCallback59;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Eleven binding slots in all. The layout at slot 4 includes
        // view_p2b_receipt_transaction_details, and that binding goes into slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(4, 
            new String[] {"view_p2b_receipt_transaction_details"},
            new int[] {5},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_p2b_receipt_transaction_details});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 10 are views reached only by id. They get no bound values.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wReceiptTop, 6);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvReceiptStatus, 7);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivGift, 8);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.vDashedLineBg, 9);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivDashedLine, 10);
    }

    public ViewGiftsRefundReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 11 must equal the slot count given to sIncludes, which is the highest index
        // used below (10) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewGiftsRefundReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields. It matches cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (dk.lorbelio.p2p.databinding.P2bTransactionDetailsBinding) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.separator.setTag(null);
        this.layout.setTag(null);
        setContainedBinding(this.statusView);
        setRootTag(root);
        // listeners
        mCallback60 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 2);
        mCallback59 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits are dropped. Nothing is lost,
                // because every mask in executeBindings (0x1b, 0x19, 0x1a, 0x10) contains 0x10.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own dirty flags, so it must be invalidated separately.
        statusView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (statusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 176 is the view model's variable id. Any other id returns false, so the caller knows the
        // value was not taken.
        if (176 == variableId) {
            setViewModel((GiftsRefundReceiptControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(GiftsRefundReceiptControlViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of both 0x19 and 0x1a, so a new view model re-reads both the loading and
            // the receipt LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration indices: 0 is loading and 1 is
        // receipt. Id 2 is the included details binding.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeReceipt((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeTransactionDetails((dk.lorbelio.p2p.databinding.P2bTransactionDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<Boolean> Loading, int fieldId) {
        // Only fieldId 0 marks this binding dirty. Any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReceipt(androidx.lifecycle.MutableLiveData<GiftTransaction> Receipt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTransactionDetails(dk.lorbelio.p2p.databinding.P2bTransactionDetailsBinding TransactionDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives during binding then
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReceiptId = null;
        java.lang.Boolean viewModelLoadingValue = null;
        java.lang.String amountValueAndroidStringStringDateAmountFormatterFormatAmountTotalPrice = null;
        java.lang.String titleTextAndroidStringStringDateAmountFormatterFormatDateAndTimeSeparatedViewModelReceiptGetDate = null;
        BaseReceiptViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.isLoading();
                }
                // Registering again on every pass moves the observer to whatever LiveData the
                // current view model returns, including none.
                updateLiveDataRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingValue = viewModelLoading.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<GiftTransaction> viewModelReceipt = null;
                GiftTransaction viewModelReceiptValue = null;
                Date viewModelReceiptGetDate = null;
                PurchaseOverview purchaseOverview = null;
                BigDecimal purchaseOverviewTotalPrice = null;
                if (viewModel != null) {
                    viewModelReceipt = viewModel.getConfirmReceiptData();
                }
                updateLiveDataRegistration(1, viewModelReceipt);

                if (viewModelReceipt != null) {
                    viewModelReceiptValue = viewModelReceipt.getValue();
                }
                // With no receipt value, id, date and purchase overview all stay null and are
                // still pushed to the views.
                if (viewModelReceiptValue != null) {
                    viewModelReceiptId = viewModelReceiptValue.getId();
                    viewModelReceiptGetDate = viewModelReceiptValue.getDate();
                    purchaseOverview = viewModelReceiptValue.getPurchaseOverview();
                }

                // This runs even when there is no receipt, with a null date. "·" is the separator
                // placed between date and time.
                titleTextAndroidStringStringDateAmountFormatterFormatDateAndTimeSeparatedViewModelReceiptGetDate = DateAmountFormatter.formatDateAndTimeSeparated(viewModelReceiptGetDate, "·");

                if (purchaseOverview != null) {
                    purchaseOverviewTotalPrice = purchaseOverview.getTotalPrice();
                }

                // the amount is shown without its sign
                amountValueAndroidStringStringDateAmountFormatterFormatAmountTotalPrice = DateAmountFormatter.formatAmount(purchaseOverviewTotalPrice != null ? purchaseOverviewTotalPrice.abs() : null);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                TextViewBindingAdapter.setText(this.titleText, titleTextAndroidStringStringDateAmountFormatterFormatDateAndTimeSeparatedViewModelReceiptGetDate);
                TextViewBindingAdapter.setText(this.subtitleText, amountValueAndroidStringStringDateAmountFormatterFormatAmountTotalPrice);
                // The receipt id is shown as the status view's reference text.
                this.statusView.setReferenceText(viewModelReceiptId);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                // The separator follows the loading value. That value is null when there is no
                // view model or no value yet.
                BindingAdapters.setVisible(this.separator, viewModelLoadingValue);
        }
        // Only a full invalidation sets 0x10, so these fixed values and listeners are applied once
        // per invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.statusView.setPrimaryText(null);
            this.statusView.setSecondaryText(null);
            this.statusView.setPrimaryClickListener(mCallback59);
            this.statusView.setSecondaryClickListener(mCallback60);
            this.statusView.setShowDetails(Boolean.FALSE);
            this.statusView.setDateText(null);
            // The string is read through the root view's resources, so it follows that view's
            // current configuration.
            this.statusView.setStatusText(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.gifts_receipt_refunded_transaction_details));
        }
        // The included binding runs after this one has pushed its values into it.
        executeBindingsOn(statusView);
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time. A click with no view model does nothing. Source 1
        // shows loading and source 2 hides it.
        switch(sourceId) {
            case 2: {
                BaseReceiptViewModel viewModel1 = viewModel;
                boolean viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel1.hideLoading();
                }
                break;
            }
            case 1: {
                BaseReceiptViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showLoading();
                }
                break;
            }
        }
    }
}

/*
 * Turns a MyShopReceiptViewModel's receipt data into display text and forwards two click sources
 * to the model. setViewModel and observed changes set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots the bits, reads the current LiveData value, formats date, time and
 * amount, and pushes them into the included bindings before running those bindings. Constant
 * state, such as the checked and enabled flags, the hint and the click listeners, is applied only
 * on a full rebind. The lifecycle owner, invalidation and pending checks are passed on to all
 * three included bindings.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Binds the shop/NGO receipt layout. It fills the three included bindings and two text views from
 * the view model's confirmReceiptData, and sends the titleText and container clicks back to the
 * view model.
 */
public class ShopAndNgoReceiptBinding extends MyShopHeaderBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Node 1 includes three layouts whose bindings fill slots 6, 7 and 8; five more views are
        // found by id in slots 9 to 13, giving the 14 slots that mapBindings allocates.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[]{"view_p2b_receipt_header", "view_shop_and_ngo_receipt_content", "view_shop_and_ngo_receipt_date_time"},
            new int[]{6, 7, 8},
            new int[]{dk.lorbelio.mobilepay.R.layout.view_p2b_receipt_header, dk.lorbelio.mobilepay.R.layout.view_shop_and_ngo_receipt_content, dk.lorbelio.mobilepay.R.layout.view_shop_and_ngo_receipt_date_time});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.spacer, 9);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.vDashedLineBg, 10);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivDashedLine, 11);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wTransactionDetails, 12);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvTransactionDetailsText, 13);
    }
    /**
     * Bits: 0x1 the TextPairBinding, 0x2 the receipt data, 0x4 the SpaceDetailBinding, 0x8 the
     * TwoLineTextBinding, 0x10 the view model, 0x20 a full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    public ShopAndNgoReceiptBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange helper reacts only to field id 0: it marks its own bit and returns true so
     * that a rebind follows; any other field id returns false.
     */
    private boolean onChangeHeaderViewModel(TextPairBinding HeaderViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeContentViewModel(TwoLineTextBinding ContentViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeTransactionDetails(SpaceDetailBinding TransactionDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelData(MutableLiveData<dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.MyShopReceiptData> ViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // Pending work in any of the three included bindings counts as pending here, even when
        // this binding has no bits set.
        if (detailBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (bodyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in both masks that executeBindings tests, so overwriting the other
                // bits loses nothing.
                mDirtyFlags = 0x20L;
        }
        detailBinding.invalidateAll();
        headerBinding.invalidateAll();
        bodyBinding.invalidateAll();
        requestRebind();
    }

    // 0 = headerBinding, 1 = view model receipt data, 2 = detailBinding, 3 = bodyBinding
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 1 :
                return onChangeViewModelData((MutableLiveData<dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.MyShopReceiptData>) object, fieldId);
            case 3 :
                return onChangeContentViewModel((TwoLineTextBinding) object, fieldId);
            case 0 :
                return onChangeHeaderViewModel((TextPairBinding) object, fieldId);
            case 2 :
                return onChangeTransactionDetails((SpaceDetailBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so all three included bindings run under the same lifecycle owner as this one.
        detailBinding.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        bodyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 176 is the id that setViewModel passes to notifyPropertyChanged; any other id is
        // declined and returns false.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.MyShopReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // callback id 1 is the title click, id 2 the click on container
    @Override
    public final void onPositionClick(int sourceId, View callbackArg_0) {
        // A title click shows loading and a container click hides it; with no model set, or with
        // any other source id, nothing happens.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // localize variables for thread safety
                dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.MyShopReceiptViewModel mMyShopModel = this.mMyShopModel;
                boolean myShopModelJavaLangObjectNull = (mMyShopModel) != (null);
                if (myShopModelJavaLangObjectNull) {
                    mMyShopModel.hideLoading();
                }
            }
        } else {
            dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.MyShopReceiptViewModel mMyShopModel = this.mMyShopModel;
            boolean myShopModelJavaLangObjectNull = (mMyShopModel) != (null);
            if (myShopModelJavaLangObjectNull) {
                mMyShopModel.showLoading();
            }
        }
    }

    public void setViewModel(dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.MyShopReceiptViewModel ViewModel) {
        this.mMyShopModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in the 0x32 mask, so a new model makes the next pass re-read its data
            // LiveData and re-register it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means changes that arrive during the pass set
            // new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDataMyShopName = null;
        Date viewModelDataDate = null;
        String viewModelDataMyShopAlias = null;
        String viewModelDataDateFormatTimeViewModelDataDate = null;
        String viewModelDataDateFormatDateViewModelDataDate = null;
        BigDecimal viewModelDataAmount = null;
        String viewModelDataMyShopAliasViewModelDataMyShopAliasEmpty = null;
        String viewModelDataDateFormatDateAmountFormaterFormatAmountWithCurrencyViewModelDataAmountAbs = null;
        dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.MyShopReceiptData viewModelData = null;
        String viewModelDataMyShopId = null;
        String viewModelDataId = null;
        dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.MyShopReceiptViewModel viewModel = mMyShopModel;

        // 0x32 covers a data change, a new model or a full rebind; a pass started only by bit 0x1,
        // 0x4 or 0x8 skips this and the later data block.
        if ((dirtyFlags & 0x32L) != 0) {
                LiveData viewModelConfirmReceiptData = null;
                if (viewModel != null) {
                    // read viewModel.confirmReceiptData
                    viewModelConfirmReceiptData = viewModel.getConfirmReceiptData();
                }

                // Observes the current LiveData under local id 1; with no model or no data it
                // stays null and every value read below stays null.
                updateLiveDataRegistration(1, viewModelConfirmReceiptData);

                if (viewModelConfirmReceiptData != null) {
                    // read viewModel.confirmReceiptData.value
                    viewModelData = (dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.MyShopReceiptData) viewModelConfirmReceiptData.getValue();
                }

                if (viewModelData != null) {
                    viewModelDataMyShopId = viewModelData.getMyShopId();
                    viewModelDataId = viewModelData.getId();
                    viewModelDataDate = viewModelData.getDate();
                    viewModelDataMyShopAlias = viewModelData.getMyShopAlias();
                    viewModelDataAmount = viewModelData.getAmount();
                    viewModelDataMyShopName = viewModelData.getMyShopName();
                }
            // Date and time come from the same Date through two formatters, and a null date is
            // still passed to both.
            viewModelDataDateFormatDateViewModelDataDate = dk.lorbelio.p2p.utils.DateAmountFormatter.formatDottedDate(viewModelDataDate);
            viewModelDataDateFormatTimeViewModelDataDate = dk.lorbelio.p2p.utils.DateAmountFormatter.formatTime(viewModelDataDate);
            // The sign is dropped before formatting, so an amount of -49.95 is shown as 49.95; a
            // null amount reaches the formatter as null.
            viewModelDataDateFormatDateAmountFormaterFormatAmountWithCurrencyViewModelDataAmountAbs = dk.lorbelio.p2p.utils.DateAmountFormatter.formatAmountWithCurrency((viewModelDataAmount != null) ? viewModelDataAmount.abs() : null);

            // read viewModel.confirmReceiptData.value.myShopAlias ?: ""
            viewModelDataMyShopAliasViewModelDataMyShopAliasEmpty = ((viewModelDataMyShopAlias) != null) ? viewModelDataMyShopAlias : "";
        }
        // Values that never depend on the model are set only on a full rebind, so later data
        // changes do not reapply them.
        if ((dirtyFlags & 0x20L) != 0) {
            headerBinding.setChecked(true);
            detailBinding.setSelected(true);
            detailBinding.setEnabled(true);
            detailBinding.setHint(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.confirm_store_title));
            this.titleText.setOnClickListener(mCallback1);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setReceiptBackground(dividerBottom, true);
            this.container.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A null alias is shown as an empty title, while the other fields pass null straight
            // to their setters.
            headerBinding.setSubtitle(viewModelDataMyShopName);
            headerBinding.setTitle(viewModelDataMyShopAliasViewModelDataMyShopAliasEmpty);
            bodyBinding.setPrimaryText(viewModelDataDateFormatDateViewModelDataDate);
            bodyBinding.setSecondaryText(viewModelDataDateFormatTimeViewModelDataDate);
            detailBinding.setTitle(viewModelDataDateFormatDateAmountFormaterFormatAmountWithCurrencyViewModelDataAmountAbs);
            detailBinding.setSubtitle(viewModelDataMyShopId);
            dk.lorbelio.p2p.feature.util.BindingAdapters2.setPaymentIdText(subtitleText, viewModelDataId);
        }
        // The included bindings run after their setters above, so their new values show in this
        // same pass.
        executeBindingsOn(this.detailBinding);
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.bodyBinding);
    }

    private ShopAndNgoReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field ids, 0 to 3, cover the three included bindings and the data LiveData
        // handled in onFieldChange.
        super(bindingComponent, root, 4
            , (ImageView) bindings[11]
            , (TextPairBinding) bindings[7]
            , (TwoLineTextBinding) bindings[8]
            , (SpaceDetailBinding) bindings[6]
            , (Space) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (View) bindings[10]
            , (View) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[12]
            , (LinearLayout) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.bodyBinding);
        setContainedBinding(this.detailBinding);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dividerBottom.setTag(null);
        this.layoutA.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 2);
        mCallback1 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        invalidateAll();
    }
}

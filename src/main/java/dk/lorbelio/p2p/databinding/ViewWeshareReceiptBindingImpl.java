package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.Date;

import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptResourcesModel;
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.weshare.WeShareReceiptData;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

/**
 * Receipt binding. The view model supplies the card name, the body text and the receipt data as
 * LiveData, and they fill this layout and the included transaction details layout. The two click
 * callbacks retry or hide loading.
 */
public class ViewWeshareReceiptBindingImpl extends WeShareBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 14 slots in total. The included layout sits inside slot 8, and its own binding takes
        // slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(8, new String[]{"view_p2b_receipt_transaction_details"}, new int[]{9}, new int[]{R.layout.view_p2b_receipt_transaction_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.w_receipt_top, 10);
        sViewsWithIds.put(R.id.riv_merchant_logo, 11);
        sViewsWithIds.put(R.id.spacer, 12);
        sViewsWithIds.put(R.id.iv_dashed_line, 13);
    }

    /**
     * Built once in the constructor. They are handed to the included layout only on a full
     * invalidate.
     */
    private final android.view.View.OnClickListener primaryClickListener;
    private final android.view.View.OnClickListener secondaryClickListener;
    /**
     * Bits: 0x1 included layout, 0x2 cardNameText, 0x4 sendBodyText, 0x8 confirmReceiptData, 0x10
     * view model, 0x20 full invalidate. Bits 0x40 and up exist only in the local copy during a
     * pass.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ViewWeshareReceiptBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0, a change of the whole value, marks this binding dirty. Any other id is
     * reported as unhandled.
     */
    private boolean onChangeIncludedLayout(P2bTransactionDetailsBinding IncludedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelText(MutableLiveData<String> ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWeshareInfo(MutableLiveData<WeShareReceiptData> WeshareInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 holds the sendBodyText registration. That is why this sets 0x4, the bit that
     * rebinds the status text.
     */
    private boolean onChangeSecondaryText(MutableLiveData<String> SecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending while the included layout has unbound changes of its own.
        if (avatar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32;
        }
        // The included layout keeps separate flags, so it has to be invalidated too.
        avatar.invalidateAll();
        requestRebind();
    }

    /**
     * The local ids match the indices passed to updateLiveDataRegistration: 1 card name, 2 body
     * text, 3 receipt data. Id 0 is the included layout.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedLayout((dk.lorbelio.p2p.databinding.P2bTransactionDetailsBinding) object, fieldId);
            case 1:
                return onChangeViewModelText((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeSecondaryText((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeWeshareInfo((MutableLiveData<WeShareReceiptData>) object, fieldId);
        }
        return false;
    }

    /**
     * Forwarded so the included binding's LiveData observers use the same lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        avatar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((WeShareReceiptResourcesModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Source ids 1 and 2 match the ids given to PositionClickListener in the constructor. With a
     * null view model the click does nothing.
     */
    @Override
    public final void onPositionClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // viewModel
                BaseReceiptViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showLoading();
                }
                break;
            }
            case 2: {
                // viewModel
                BaseReceiptViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hideLoading();
                }
                break;
            }
        }
    }

    /**
     * 0x10 falls inside all three data masks. A new model therefore has all its LiveData read and
     * registered again.
     */
    public void setViewModel(WeShareReceiptResourcesModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseReceiptViewModel viewModel = this.viewModel;
        boolean weshareInfoItemIsRounded = false;
        String viewModelCardNameTextString = null;
        String formattedDate = null;
        String viewModelSendBodyTextString1 = null;
        String formattedAmount = null;
        int avatarVisibility = 0;
        String weshareInfoItemPayName = null;
        String weshareInfoItemId = null;
        boolean weshareInfoItemNotFailed = false;
        String weshareInfoItemMaskedCardNo = null;
        String weshareInfoItemMessage = null;
        String weshareInfoItemStatus = null;

        if ((dirtyFlags & 0x3eL) != 0) {

            // Mask 0x32 means the card name changed, the view model changed or a full invalidate
            // ran.
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData cardNameText = null;
                if (viewModel != null) {
                    // read viewModel.cardNameText
                    cardNameText = viewModel.getCardNameText();
                }
                // Registering null drops the observer set up for an earlier model, so the old
                // LiveData no longer triggers rebinds.
                updateLiveDataRegistration(1, cardNameText);

                if (cardNameText != null) {
                    // read viewModel.cardNameText.getValue()
                    viewModelCardNameTextString = (String) cardNameText.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData sendBodyText = null;
                if (viewModel != null) {
                    // read viewModel.sendBodyText
                    sendBodyText = viewModel.getSendBodyText();
                }
                updateLiveDataRegistration(2, sendBodyText);

                if (sendBodyText != null) {
                    // read viewModel.sendBodyText.getValue()
                    viewModelSendBodyTextString1 = (String) sendBodyText.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData confirmReceiptData = null;
                if (viewModel != null) {
                    // read viewModel.confirmReceiptData
                    confirmReceiptData = viewModel.getConfirmReceiptData();
                }
                updateLiveDataRegistration(3, confirmReceiptData);

                WeShareReceiptData weshareInfoItem = null;
                if (confirmReceiptData != null) {
                    // read viewModel.confirmReceiptData.getValue()
                    weshareInfoItem = (WeShareReceiptData) confirmReceiptData.getValue();
                }

                // When the receipt data is null, failed stays false. The avatar and the top
                // divider then show, while every text binds null.
                boolean weshareInfotemFailed = false;
                BigDecimal weshareInfoItemAmount = null;
                Date weshareInfoItemDate = null;
                if (weshareInfoItem != null) {
                    // read weshareInfoItem.isRounded()
                    weshareInfoItemIsRounded = weshareInfoItem.isRounded();
                    // read weshareInfoItem.isFailed()
                    weshareInfotemFailed = weshareInfoItem.isFailed();
                    // read weshareInfoItem.payName
                    weshareInfoItemPayName = weshareInfoItem.getPayName();
                    // read weshareInfoItem.message
                    weshareInfoItemMessage = weshareInfoItem.getMessage();
                    // read weshareInfoItem.id
                    weshareInfoItemId = weshareInfoItem.getId();
                    // read weshareInfoItem.date
                    weshareInfoItemDate = weshareInfoItem.getDate();
                    // read weshareInfoItem.maskedCardNo
                    weshareInfoItemMaskedCardNo = weshareInfoItem.getMaskedCardNo();
                    // read weshareInfoItem.status
                    weshareInfoItemStatus = weshareInfoItem.getStatus();
                    // read weshareInfoItem.amount
                    weshareInfoItemAmount = weshareInfoItem.getAmount();
                }

                // A failed receipt hides the included layout (GONE) and the top divider. The
                // amount is shown as its absolute value, so -125.50 and 125.50 format the same.
                // The date and the time are separated by a middle dot.
                if ((dirtyFlags & 0x38L) != 0) {
                    if (weshareInfotemFailed) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read (weshareInfoItem.isFailed()) ? View.GONE : View.VISIBLE
                avatarVisibility = ((weshareInfotemFailed) ? (View.GONE) : (View.VISIBLE));
                // read !weshareInfoItem.isFailed()
                weshareInfoItemNotFailed = !weshareInfotemFailed;
                // read DateAmountFormatter.formatDateAndTimeSeparated(weshareInfoItem.date, "\u00b7")
                formattedDate = DateAmountFormatter.formatDateAndTimeSeparated(weshareInfoItemDate, "\u00b7");
                // read DateAmountFormatter.formatAmountWithCurrency(weshareInfoItem.amount.abs())
                formattedAmount = DateAmountFormatter.formatAmountWithCurrency(weshareInfoItemAmount != null ? weshareInfoItemAmount.abs() : null);
            }
        }

        if ((dirtyFlags & 0x38L) != 0) {
            this.avatar.getRoot().setVisibility(avatarVisibility);
            this.avatar.setDateText(weshareInfoItemMaskedCardNo);
            this.avatar.setReferenceText(weshareInfoItemId);
            TextViewBindingAdapter.setText(this.titleText, formattedAmount);
            TextViewBindingAdapter.setText(this.subtitleText, weshareInfoItemMessage);
            TextViewBindingAdapter.setText(this.amountText, weshareInfoItemPayName);
            TextViewBindingAdapter.setText(this.dateText, weshareInfoItemStatus);
            TextViewBindingAdapter.setText(this.statusText, formattedDate);
            VisibilityAdapter.setVisible(this.topDivider, weshareInfoItemNotFailed);
            BindingAdapters.setReceiptBackground(this.bottomDivider, weshareInfoItemIsRounded);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.avatar.setPrimaryText(viewModelCardNameTextString);
        }
        // The listeners never change, so only a full invalidate (0x20) sets them.
        if ((dirtyFlags & 0x20L) != 0) {
            this.avatar.setPrimaryClickListener(primaryClickListener);
            this.avatar.setSecondaryClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.avatar.setStatusText(viewModelSendBodyTextString1);
        }
        // Runs the included layout's pending bindings in the same pass, so its texts appear
        // together with this layout's.
        executeBindingsOn(avatar);
    }

    private ViewWeshareReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (ImageView) bindings[13], (P2bTransactionDetailsBinding) bindings[9],
                (RoundedImageView) bindings[11], (Space) bindings[12], (TextView) bindings[3],
                (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[6],
                (View) bindings[7], (View) bindings[1], (ConstraintLayout) bindings[8],
                (ConstraintLayout) bindings[10]);
        // Registers the included binding as contained, so its rebinds are scheduled through this
        // binding.
        setContainedBinding(this.avatar);
        // The root layout is not among the super constructor's views, so it is kept here to clear
        // its tag.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the full pass that sets them never sees null listeners.
        primaryClickListener = new PositionClickListener(this, 1);
        secondaryClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }
}

package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.ReceiptPresenter;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel;
import dk.lorbelio.p2p.feature.box.model.ReceiptData;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Binds a ReceiptPresenter to the box receipt layout. Bits of mDirtyFlags: 1 transactionText, 2
 * canSave, 4 sendBodyText, 8 avatar, 16 receiverText, 32 confirmReceiptData, 64 details,
 * 128 sending, 256 the view model variable, 512 a full invalidation.
 */
public class ViewBoxPayInReceiptBindingImpl extends BoxReceiptBinding implements PositionClickListener.PositionClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 512.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(14);
        // Index 1 hosts two includes: box details in slot 8 and owner details in slot 9. Index 7
        // hosts the transaction details in slot 10. The constructor casts rely on these slots.
        sIncludes.setIncludes(1, new String[]{"view_box_details", "view_box_owner_details"}, new int[]{8, 9}, new int[]{R.layout.view_box_details, R.layout.view_box_owner_details});
        sIncludes.setIncludes(7, new String[]{"view_p2b_receipt_transaction_details"}, new int[]{10}, new int[]{R.layout.view_p2b_receipt_transaction_details});
        sViewsWithIds = new SparseIntArray();
        // Slots 11 to 13 are views found by id only. That makes 14 slots in total, the count
        // passed to mapBindings.
        sViewsWithIds.put(R.id.spacer, 11);
        sViewsWithIds.put(R.id.v_dashed_line_bg, 12);
        sViewsWithIds.put(R.id.iv_dashed_line, 13);
    }

    public ViewBoxPayInReceiptBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ViewBoxPayInReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local field ids, 0 to 7, that onFieldChange dispatches on.
        super(bindingComponent, root, 8, (ImageView) bindings[13], (P2bTransactionDetailsBinding) bindings[10], (EmojiAppCompatTextView) bindings[5], (Space) bindings[11], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[3], (View) bindings[12], (TextValuesBinding) bindings[8], (View) bindings[2], (RoundedImageTextBinding) bindings[9], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[1]);
        // The included bindings become local fields 0 (transactionText), 6 (details) and 3
        // (avatar).
        setContainedBinding(transactionText);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.emojiText.setTag(null);
        this.subtitleText.setTag(null);
        this.referenceText.setTag(null);
        this.titleText.setTag(null);
        setContainedBinding(details);
        this.bottomDivider.setTag(null);
        setContainedBinding(avatar);
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 map to the primary action and to hideLoading in onPositionClick.
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 2);
        // Forces a first pass, which is the only way the click listeners and the title get set,
        // since they sit under bit 512.
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending for the whole receipt.
        if (details.hasPendingBindings()) {
            return true;
        }
        if (avatar.hasPendingBindings()) {
            return true;
        }
        if (transactionText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512;
        }
        // All three included bindings are invalidated, so one full rebind refreshes every section.
        details.invalidateAll();
        avatar.invalidateAll();
        transactionText.invalidateAll();
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData fields are numbered by their updateLiveDataRegistration calls: 1 canSave, 2
        // sendBodyText, 4 receiverText, 5 confirmReceiptData, 7 sending.
        switch (localFieldId) {
            case 0:
                return onChangeTransactionDetails((P2bTransactionDetailsBinding) object, fieldId);
            case 1:
                return onChangeLoading((MutableLiveData) object, fieldId);
            case 2:
                return onChangeSubtitle((MutableLiveData) object, fieldId);
            case 3:
                return onChangeOwnerDetails((RoundedImageTextBinding) object, fieldId);
            case 4:
                return onChangeReceiverText((MutableLiveData) object, fieldId);
            case 5:
                return onChangeReceipt((MutableLiveData) object, fieldId);
            case 6:
                return onChangeBoxDetails((TextValuesBinding) object, fieldId);
            case 7:
                return onChangeSending((NonNullLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTransactionDetails(P2bTransactionDetailsBinding TransactionDetails, int fieldId) {
        // Only fieldId 0 marks the bit. Any other id returns false and triggers no rebind.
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

    private boolean onChangeSubtitle(MutableLiveData<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOwnerDetails(RoundedImageTextBinding OwnerDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReceiverText(MutableLiveData<String> ReceiverText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReceipt(MutableLiveData<ReceiptData> Receipt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoxDetails(TextValuesBinding BoxDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSending(NonNullLiveData<Boolean> Sending, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Included bindings get the same owner so their LiveData inputs follow this layout's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        details.setLifecycleOwner(lifecycleOwner);
        avatar.setLifecycleOwner(lifecycleOwner);
        transactionText.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 176 is the only accepted variable id. Any other id returns false.
        if (176 == variableId) {
            setViewModel((ReceiptPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onPositionClick(int callbackArg_0, View callbackArg_1) {
        // Set true only when a presenter is attached. With none, both clicks are ignored.
        boolean viewModelJavaLangObjectNull = false;
        BaseReceiptViewModel viewModel;
        switch (callbackArg_0) {
            case 1:
                viewModel = ViewBoxPayInReceiptBindingImpl.this.presenter;
                if (viewModel != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {
                    viewModel.showLoading();
                    return;
                }
                return;
            case 2:
                viewModel = ViewBoxPayInReceiptBindingImpl.this.presenter;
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

    public void setViewModel(ReceiptPresenter viewModel) {
        // The field is written before the dirty bit, so the pass scheduled by requestRebind reads
        // the new presenter.
        this.presenter = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        BaseReceiptViewModel viewModel;
        int visibility = 0;
        LiveData canSave = null;
        Boolean CanSaveJavaLangBooleanBoolean = null;
        LiveData sendBodyText = null;
        String SendBodyTextJavaLangString = null;
        LiveData receiverText = null;
        String ReceiverTextJavaLangString = null;
        LiveData confirmReceiptData = null;
        NonNullLiveData sending = null;
        Boolean SendingJavaLangBoolean = null;
        String ReceiverBoxAliasJavaLangString = null;
        String MessageJavaLangString = null;
        String CardTypeJavaLangString = null;
        String ReceiverBoxImageUrlJavaLangString = null;
        String OwnerMobilePayUserNameJavaLangString = null;
        String IdJavaLangString = null;
        Date DateJavaUtilDate = null;
        String MaskedCardNoJavaLangString = null;
        String ReceiverBoxNameJavaLangString = null;
        String OwnerMobilePayUserAliasJavaLangString = null;
        BigDecimal AmountJavaMathBigDecimal = null;
        // Snapshot and clear under the lock. Changes arriving during the pass set fresh bits and
        // trigger another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean messageEmpty = false;
        boolean messageNotEmpty = false;
        String formatAmountWithCurrency = null;
        String formatDateAndTimeSeparated = null;
        viewModel = ViewBoxPayInReceiptBindingImpl.this.presenter;
        // 950 = 512|256|128|32|16|4|2, which covers every input except the included bindings (1,
        // 8, 64). Those rebind themselves.
        if ((dirtyFlags & 950) != 0) {
            // Each inner mask is 768 (full invalidation or new presenter) plus one input's bit:
            // 770 canSave, 772 sendBodyText, 784 receiverText, 800 confirmReceiptData, 896
            // sending.
            if ((dirtyFlags & 770) != 0) {
                if (viewModel != null) {
                    canSave = viewModel.getCanSave();
                }
                // Registering each pass keeps observation on the current presenter's LiveData, or
                // drops it when the presenter is null.
                updateLiveDataRegistration(1, canSave);
                if (canSave != null) {
                    CanSaveJavaLangBooleanBoolean = (Boolean) canSave.getValue();
                }
            }
            if ((dirtyFlags & 772) != 0) {
                if (viewModel != null) {
                    sendBodyText = viewModel.getSendBodyText();
                }
                updateLiveDataRegistration(2, sendBodyText);
                if (sendBodyText != null) {
                    SendBodyTextJavaLangString = (String) sendBodyText.getValue();
                }
            }
            if ((dirtyFlags & 784) != 0) {
                if (viewModel != null) {
                    receiverText = viewModel.getCardNameText();
                }
                updateLiveDataRegistration(4, receiverText);
                if (receiverText != null) {
                    ReceiverTextJavaLangString = (String) receiverText.getValue();
                }
            }
            if ((dirtyFlags & 800) != 0) {
                if (viewModel != null) {
                    confirmReceiptData = viewModel.getConfirmReceiptData();
                }
                updateLiveDataRegistration(5, confirmReceiptData);
                ReceiptData confirmReceiptDataJavaLangObjectReceiptData = confirmReceiptData != null ? (ReceiptData) confirmReceiptData.getValue() : null;
                if (confirmReceiptDataJavaLangObjectReceiptData != null) {
                    ReceiverBoxAliasJavaLangString = confirmReceiptDataJavaLangObjectReceiptData.getReceiverBoxAlias();
                    MessageJavaLangString = confirmReceiptDataJavaLangObjectReceiptData.getMessage();
                    CardTypeJavaLangString = confirmReceiptDataJavaLangObjectReceiptData.getCardType();
                    ReceiverBoxImageUrlJavaLangString = confirmReceiptDataJavaLangObjectReceiptData.getReceiverBoxImageUrl();
                    OwnerMobilePayUserNameJavaLangString = confirmReceiptDataJavaLangObjectReceiptData.getOwnerMobilePayUserName();
                    IdJavaLangString = confirmReceiptDataJavaLangObjectReceiptData.getId();
                    DateJavaUtilDate = confirmReceiptDataJavaLangObjectReceiptData.getDate();
                    MaskedCardNoJavaLangString = confirmReceiptDataJavaLangObjectReceiptData.getMaskedCardNo();
                    ReceiverBoxNameJavaLangString = confirmReceiptDataJavaLangObjectReceiptData.getReceiverBoxName();
                    OwnerMobilePayUserAliasJavaLangString = confirmReceiptDataJavaLangObjectReceiptData.getOwnerMobilePayUserAlias();
                    AmountJavaMathBigDecimal = confirmReceiptDataJavaLangObjectReceiptData.getAmount();
                }
                // TextUtils.isEmpty treats null as empty, so missing receipt data also counts as
                // no message.
                messageEmpty = TextUtils.isEmpty(MessageJavaLangString);
                formatDateAndTimeSeparated = DateAmountFormatter.formatDateAndTimeSeparated(DateJavaUtilDate, "·");
                // The amount is formatted with its sign kept. It is null when there is no receipt
                // data.
                formatAmountWithCurrency = DateAmountFormatter.formatAmountWithCurrency(AmountJavaMathBigDecimal);
                messageNotEmpty = !messageEmpty;
                if ((dirtyFlags & 800) != 0) {
                    // marks which visibility branch of the message was taken
                    dirtyFlags |= messageNotEmpty ? 2048 : 1024;
                }
                // A null or empty message removes emojiText from the layout.
                visibility = messageNotEmpty ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 896) != 0) {
                if (viewModel != null) {
                    sending = viewModel.isLoading();
                }
                updateLiveDataRegistration(7, sending);
                if (sending != null) {
                    SendingJavaLangBoolean = (Boolean) sending.getValue();
                }
            }
        }
        if ((dirtyFlags & 784) != 0) {
            this.transactionText.setPrimaryText(ReceiverTextJavaLangString);
        }
        if ((dirtyFlags & 800) != 0) {
            this.transactionText.setSecondaryText(CardTypeJavaLangString);
            this.transactionText.setDateText(MaskedCardNoJavaLangString);
            this.transactionText.setReferenceText(IdJavaLangString);
            TextViewBindingAdapter.setText(this.emojiText, MessageJavaLangString);
            this.emojiText.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.subtitleText, formatAmountWithCurrency);
            TextViewBindingAdapter.setText(this.referenceText, formatDateAndTimeSeparated);
            this.details.setTitle(ReceiverBoxImageUrlJavaLangString);
            this.details.setSubtitle(ReceiverBoxAliasJavaLangString);
            this.details.setAmount(ReceiverBoxNameJavaLangString);
            this.avatar.setSubtitle(OwnerMobilePayUserNameJavaLangString);
            this.avatar.setTitle(OwnerMobilePayUserAliasJavaLangString);
        }
        // The title comes from a fixed resource, so it is set only on full invalidation, together
        // with the click listeners.
        if ((dirtyFlags & 512) != 0) {
            this.transactionText.setPrimaryClickListener(this.mCallback1);
            this.transactionText.setSecondaryClickListener(this.mCallback2);
            TextViewBindingAdapter.setText(this.titleText, this.titleText.getResources().getString(R.string.receipt_success_send));
        }
        if ((dirtyFlags & 896) != 0) {
            // Passes the boxed value from sending, or null when no presenter is attached.
            this.transactionText.setShowDetails(SendingJavaLangBoolean);
        }
        if ((dirtyFlags & 772) != 0) {
            this.transactionText.setStatusText(SendBodyTextJavaLangString);
        }
        if ((dirtyFlags & 770) != 0) {
            // canSave is passed boxed and may be null when unset or with no presenter.
            BindingAdapters.setReceiptBackground(this.bottomDivider, CanSaveJavaLangBooleanBoolean);
        }
        // Runs after the setters above, so the included bindings apply the new values in this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.details);
        ViewDataBinding.executeBindingsOn(this.avatar);
        ViewDataBinding.executeBindingsOn(this.transactionText);
    }
}

package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SubscriptionsReceiptViewModel;
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel;
import dk.lorbelio.p2p.feature.component.RoundedDrawableButton;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Binds a receipt view model's canSave and confirmReceipt LiveData into this layout and two
 * included layouts. It also receives the action click through onPositionClick.
 */
public class SubscriptionReceiptBinding extends RoundedButtonBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers 6, 7 and 8 must match the b[] indexes cast in the constructor. Index 0 (the
        // root) includes the bottom layout, and index 1 includes the header.
        sIncludes.setIncludes(0, new String[]{"view_receipt_bottom_with_transaction_details"}, new int[]{7}, new int[]{R.layout.view_receipt_bottom_with_transaction_details});
        sIncludes.setIncludes(1, new String[]{"view_p2b_receipt_header"}, new int[]{6}, new int[]{R.layout.view_p2b_receipt_header});
        sViewsWithIds.put(R.id.spacer, 8);
    }

    /**
     * Dirty bits: 0x1 canSave LiveData, 0x2 confirmReceipt LiveData, 0x4 toolbarBinding, 0x8
     * receiptModel, 0x10 invalidate-all.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final ReceiptDetailBinding mIncludedReceipt;
    @NonNull
    private final View mSpacerView;
    @Nullable
    private final View.OnClickListener mCallback;

    public SubscriptionReceiptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine view slots are mapped, 0 through 8. Two of them (6 and 7) hold included bindings
        // rather than plain views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SubscriptionReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        // The 3 is the local field count. It matches the ids 0 to 2 that onFieldChange dispatches
        // on.
        super(bindingComponent, root, 3
                , (RoundedDrawableButton) b[4]
                , (SpaceDetailBinding) b[6]
                , (Space) b[8]
                , (TextView) b[3]
                , (TextView) b[5]
                , (ConstraintLayout) b[1]
        );
        this.button.setTag(null);
        this.mRootLayout = (ConstraintLayout) b[0];
        this.mRootLayout.setTag(null);
        this.mIncludedReceipt = (ReceiptDetailBinding) b[7];
        // Registers the included binding as contained in this one, so its rebinds are driven from
        // here.
        setContainedBinding(this.mIncludedReceipt);
        this.mSpacerView = (View) b[2];
        this.mSpacerView.setTag(null);
        setContainedBinding(this.toolbarBinding);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Clicks arrive at onPositionClick with position 1. That method ignores the position.
        mCallback = new PositionClickListener(this, 1);

        invalidateAll(); // Initialize View Data Binding
    }

    private boolean onChangeToolbarBinding(SpaceDetailBinding ToolbarBinding, int index) {

        // Only field id 0 marks the toolbar dirty. Other ids return false and cause no rebind.
        if (index == 0) {

            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConfirmReceiptLiveData(androidx.lifecycle.MutableLiveData<SubscriptionsReceipt.Success> confirmReceiptLiveData, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCanSaveLiveData(androidx.lifecycle.MutableLiveData<Boolean> canSaveLiveData, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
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
        // Work is pending if this binding or either included binding still has dirty state.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (mIncludedReceipt.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The included bindings are invalidated too. Otherwise they would keep their old views
            // until one of their own values changed.
            mDirtyFlags = 0x10L;
        }
        toolbarBinding.invalidateAll();
        mIncludedReceipt.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean returnValue = true;
        switch (localFieldId) {
            case 0:
                // The local field ids are 0 canSave and 1 confirmReceipt, the same indexes used in
                // updateLiveDataRegistration, plus 2 for the toolbar binding.
                returnValue = onChangeCanSaveLiveData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
                break;
            case 1:
                returnValue = onChangeConfirmReceiptLiveData((androidx.lifecycle.MutableLiveData<SubscriptionsReceipt.Success>) object, fieldId);
                break;
            case 2:
                returnValue = onChangeToolbarBinding((SpaceDetailBinding) object, fieldId);
                break;
            default:
                returnValue = false;
                break;
        }
        return returnValue;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so that LiveData used by the included bindings is observed under
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        mIncludedReceipt.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int index, Object any) {
        boolean returnValue = true;
        switch (index) {
            // Only id 176 is accepted. Any other id returns false. A value that is not a
            // SubscriptionsReceiptViewModel throws ClassCastException.
            case 176:
                setReceiptModel((SubscriptionsReceiptViewModel) any);
                break;
            default:
                returnValue = false;
                break;
        }
        return returnValue;
    }

    @Override
    public final void onPositionClick(int position, View view) {
        // Reads the inherited viewModel field. With no model bound, the click does nothing.
        BaseReceiptViewModel receiptModel = viewModel;

        boolean receiptModelNotNull = (receiptModel) != (null);

        if (receiptModelNotNull) {

            receiptModel.toggleLoading();
        }
    }

    public void setReceiptModel(@Nullable SubscriptionsReceiptViewModel receiptModel) {
        // Stored in the inherited BaseReceiptViewModel field, which is why onPositionClick and
        // executeBindings read it as that type.
        this.viewModel = receiptModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        BaseReceiptViewModel receiptModel = viewModel;
        boolean canSave = false;
        String receiptTitle;
        String amountText;
        Boolean canSaveValue;
        String receiverName;
        String dateText;
        String id;
        // 0x1b means canSave, confirmReceipt, model or invalidate-all. A toolbar-only change (0x4)
        // skips every LiveData read.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                LiveData canSaveLiveData = receiptModel != null ? receiptModel.getCanSave() : null;
                // Re-registering on each pass swaps the observer when the model changes. A null
                // model registers null, so nothing is observed.
                updateLiveDataRegistration(0, canSaveLiveData);

                if (canSaveLiveData != null) {
                    canSaveValue = (Boolean) canSaveLiveData.getValue();
                } else {
                    canSaveValue = null;
                }

                // A null LiveData value unboxes to false.
                canSave = ViewDataBinding.safeUnbox(canSaveValue);
            } else {
                canSaveValue = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                LiveData confirmReceiptLiveData = receiptModel != null ? receiptModel.getConfirmReceiptData() : null;

                updateLiveDataRegistration(1, confirmReceiptLiveData);

                SubscriptionsReceipt.Success confirmReceipt;
                if (confirmReceiptLiveData != null) {
                    confirmReceipt = (SubscriptionsReceipt.Success) confirmReceiptLiveData.getValue();
                } else {
                    confirmReceipt = null;
                }
                Date date;
                BigDecimal amount;
                if (confirmReceipt != null) {
                    receiptTitle = confirmReceipt.getReceiptTitle();
                    id = confirmReceipt.getId();
                    date = confirmReceipt.getDate();
                    receiverName = confirmReceipt.getReceiverName();
                    amount = confirmReceipt.getAmount();
                } else {
                    amount = null;
                    receiptTitle = null;
                    id = null;
                    date = null;
                    receiverName = null;
                }
                // A null date is still passed to the formatter, with "·" as the separator.
                dateText = dk.lorbelio.p2p.utils.DateAmountFormatter.formatDate(date, "·");
                // The sign is dropped before formatting, so -150.00 is passed as 150.00. A null
                // amount stays null.
                amountText = dk.lorbelio.p2p.utils.DateAmountFormatter.formatAmount(amount != null ? amount.abs() : null);
            } else {
                amountText = null;
                receiverName = null;
                id = null;
                receiptTitle = null;
                dateText = null;
            }
        } else {
            amountText = null;
            receiverName = null;
            id = null;
            receiptTitle = null;
            dateText = null;
            canSaveValue = null;
        }
        // Only invalidateAll sets 0x10, so the button text, action click and selected state are
        // set once rather than on every change.
        if ((dirtyFlags & 0x10L) != 0) {
            RoundedDrawableButton alias = this.button;
            alias.setText(alias.getResources().getString(R.string.mpr_receipt_see_agreements));
            mIncludedReceipt.setActionClick(mCallback);
            toolbarBinding.setSelected(Boolean.TRUE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            mIncludedReceipt.setReference(id);
            toolbarBinding.setTitle(amountText);
            toolbarBinding.setHint(receiptTitle);
            TextViewBindingAdapter.setText(this.titleText, receiverName);
            TextViewBindingAdapter.setText(this.subtitleText, dateText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The spacer receives the possibly-null Boolean, while setEnabled receives the unboxed
            // value, where null becomes false.
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisible(this.mSpacerView, canSaveValue);
            toolbarBinding.setEnabled(canSave);
        }

        // The included bindings run after their setters above, so they apply the new values in
        // this same pass.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(mIncludedReceipt);
    }
}

/*
 * Binds a subscription receipt view model to a receipt details layout made of a root with an
 * included bottom section, a container with an included header, and text, icon, spacer and invoice
 * views. Two LiveData values from the model drive it, the canSave flag and the confirmed receipt.
 * Each is registered as a local field whose change sets a bit in mDirtyFlags. executeBindings
 * snapshots and clears those bits, reads only the data they point at, updates the views and then
 * runs both included bindings. A click from the bottom include returns through onPositionClick.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SubscriptionsReceiptViewModel;
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel;
import dk.lorbelio.p2p.feature.component.RoundedDrawableButton;
import dk.lorbelio.p2p.feature.component.subscriptionsInvoice.SubscriptionsInvoiceComponent;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoice;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.ui.recurring.PaymentTypes;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

public class P2bReceiptDetailsBinding extends SubscriptionInvoiceBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Fifteen slots, matching the count given to mapBindings; slots 0 and 1 also carry the
     * includes set up below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View.OnClickListener clickListener;

    static {
        // The root at slot 0 hosts the bottom include, bound into slot 13. The container at slot 1
        // hosts the header include, bound into slot 12.
        sIncludes.setIncludes(0, new String[]{"view_receipt_bottom_with_transaction_details"}, new int[]{13}, new int[]{R.layout.view_receipt_bottom_with_transaction_details});
        sIncludes.setIncludes(1, new String[]{"view_p2b_receipt_header"}, new int[]{12}, new int[]{R.layout.view_p2b_receipt_header});
        sViewsWithIds = new SparseIntArray();
        // The PDF view is found by its id and placed in slot 14, which becomes the FrameLayout
        // argument of the superclass.
        sViewsWithIds.put(R.id.w_view_pdf, 14);
    }

    @NonNull
    private final View dividerView;
    @NonNull
    private final ReceiptDetailBinding receiptBottomBinding;
    /**
     * Bits: 1 canSave changed, 2 receipt changed, 4 header include changed, 8 view model replaced,
     * 16 full invalidation; read and written under this object's lock.
     */
    private long mDirtyFlags;

    public P2bReceiptDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private P2bReceiptDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes must agree with the static tables (12 header, 14 PDF frame, 1 container); 3 is
        // the number of local fields dispatched in onFieldChange.
        super(bindingComponent, root, 3, (RoundedDrawableButton) bindings[6], (ImageView) bindings[9], (SpaceDetailBinding) bindings[12], (Space) bindings[11], (Space) bindings[8], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[7], (SubscriptionsInvoiceComponent) bindings[10], (ConstraintLayout) bindings[1], (FrameLayout) bindings[14]);

        // All bits stay set only until invalidateAll, at the end of the constructor, replaces them
        // with 16.
        this.mDirtyFlags = -1L;
        this.button.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.receiptBottomBinding = (ReceiptDetailBinding) bindings[13];
        // The bottom include is attached as a child, and so is the header below, so that their
        // rebinds are handled together with this binding.
        setContainedBinding(this.receiptBottomBinding);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        setContainedBinding(this.headerView);
        this.topSpacer.setTag(null);
        this.bottomSpacer.setTag(null);
        this.titleView.setTag(null);
        this.amountView.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        this.invoiceComponent.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Position 1 is handed back to onPositionClick, which does not read it.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only field id 0 counts. Bit 4 is not part of any mask in executeBindings, so it shows only
     * in hasPendingBindings.
     */
    private boolean onChangeIncludeBinding(SpaceDetailBinding includeBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 makes the receipt branch of executeBindings run again.
     */
    private boolean onChangeReceiptLiveData(MutableLiveData<SubscriptionsReceipt.Success> receiptLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 makes the canSave branch run again.
     */
    private boolean onChangeFlagLiveData(MutableLiveData<Boolean> flagLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        if (this.receiptBottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 lies inside every mask executeBindings tests (25, 26, 27), so all branches run;
            // the includes are invalidated before the rebind request.
            this.mDirtyFlags = 16;
        }
        this.headerView.invalidateAll();
        this.receiptBottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the registration indexes: 0 canSave, 1 receipt, 2 header include; any other id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeFlagLiveData((MutableLiveData) object, fieldId);
            case 1:
                return onChangeReceiptLiveData((MutableLiveData) object, fieldId);
            case 2:
                return onChangeIncludeBinding((SpaceDetailBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner so their own LiveData observers follow this binding's
        // lifecycle.
        this.headerView.setLifecycleOwner(lifecycleOwner);
        this.receiptBottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only id 176 is accepted, and a value of another type fails the cast with
        // ClassCastException.
        if (176 != variableId) {
            return false;
        }
        setViewModel((SubscriptionsReceiptViewModel) value);
        return true;
    }

    @Override
    public final void onPositionClick(int position, View v) {
        BaseReceiptViewModel baseReceiptViewModel = this.mModel;
        // With no model set the click is ignored; position and view are never used.
        if ((baseReceiptViewModel != null ? 1 : 0) != 0) {
            baseReceiptViewModel.toggleLoading();
        }
    }

    public void setViewModel(@Nullable SubscriptionsReceiptViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // Bit 8 is in both 25 and 26, so the next pass fetches and re-registers both LiveData
            // from the new model.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change that arrives mid-pass sets
        // fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseReceiptViewModel baseReceiptViewModel = this.mModel;
        LiveData<SubscriptionsReceipt.Success> receiptLiveData = null;
        LiveData<Boolean> flagLiveData = null;
        boolean nullPos = false;
        Boolean nullableFlag = null;
        boolean isPaymentType = false;
        boolean hasInvoice = false;
        boolean isInvoiceNull = false;
        String reference = null;
        String title = null;
        String subtitle = null;
        String description = null;
        String titleText = null;
        String dateText = null;
        String amountText = null;
        SubscriptionsInvoice invoice = null;
        // 27 is 16, 8, 2 and 1 combined. For example, a canSave change alone gives flags 1: mask
        // 25 matches, 26 does not, and only the flag branch runs.
        if ((27 & dirtyFlags) != 0L) {
            if ((25 & dirtyFlags) != 0L) {
                if (baseReceiptViewModel != null) {
                    flagLiveData = baseReceiptViewModel.getCanSave();
                }
                // With no model this registers null, which drops any earlier observer at index 0.
                updateLiveDataRegistration(0, flagLiveData);
                if (flagLiveData != null) {
                    nullableFlag = flagLiveData.getValue();
                }
                // safeUnbox turns a missing flag into false.
                nullPos = ViewDataBinding.safeUnbox(nullableFlag);
            }
            if ((26 & dirtyFlags) != 0L) {
                if (baseReceiptViewModel != null) {
                    receiptLiveData = baseReceiptViewModel.getConfirmReceiptData();
                }
                updateLiveDataRegistration(1, receiptLiveData);
                // With no receipt, every string and the invoice stay null, so the layout falls
                // into its no-invoice state.
                SubscriptionsReceipt.Success receipt = receiptLiveData != null ? receiptLiveData.getValue() : null;
                String external = null;
                Date date = null;
                BigDecimal amountValue = null;
                String type = null;
                if (receipt != null) {
                    description = receipt.getPlanDescription();
                    reference = receipt.getReceiptTitle();
                    external = receipt.getExternalId();
                    date = receipt.getDate();
                    subtitle = receipt.getPlanName();
                    title = receipt.getReceiverName();
                    invoice = receipt.getInvoice();
                    amountValue = receipt.getAmount();
                    type = receipt.getType();
                }
                // The external id is formatted into the resource even when null and is later
                // passed to the bottom include's setIban.
                titleText = getRoot().getResources().getString(R.string.mpr_receipt_external_id, external);
                dateText = DateAmountFormatter.formatDateAndTimeSeparated(date, "·");
                isInvoiceNull = invoice == null;
                if (invoice != null) {
                    hasInvoice = true;
                }
                isPaymentType = PaymentTypes.isPaymentType(type);
                // abs() drops the sign, so an amount of -120.50 is formatted the same as 120.50; a
                // missing amount reaches the formatter as null.
                amountText = DateAmountFormatter.formatAmountWithCurrency(amountValue != null ? amountValue.abs() : null);
            }
        }
        // Values set only on a full invalidation, not when the model or its data change.
        if ((dirtyFlags & 16) != 0L) {
            this.button.setText(this.button.getResources().getString(R.string.mpr_receipt_see_agreements));
            this.receiptBottomBinding.setActionClick(this.clickListener);
            this.headerView.setSelected(Boolean.FALSE);
        }
        if ((26 & dirtyFlags) != 0L) {
            // Icon and top spacer appear with an invoice and the bottom spacer without one, since
            // hasInvoice and isInvoiceNull are opposite here.
            VisibilityAdapter.setVisible(this.icon, hasInvoice);
            this.receiptBottomBinding.setIban(titleText);
            this.headerView.setTitle(amountText);
            this.headerView.setHint(reference);
            VisibilityAdapter.setVisible(this.topSpacer, hasInvoice);
            VisibilityAdapter.setVisible(this.bottomSpacer, isInvoiceNull);
            TextViewBindingAdapter.setText(this.titleView, title);
            // The amount view receives the plan description, the date view the plan name, and the
            // status view the formatted date.
            TextViewBindingAdapter.setText(this.amountView, description);
            TextViewBindingAdapter.setText(this.dateView, subtitle);
            VisibilityAdapter.setVisible(this.dateView, isPaymentType);
            TextViewBindingAdapter.setText(this.statusView, dateText);
            this.invoiceComponent.setInvoice(invoice);
        }
        if ((dirtyFlags & 25) != 0L) {
            // The divider gets the raw, possibly null flag, while the header's enabled state uses
            // the unboxed value.
            BindingAdapters.setReceiptBackground(this.dividerView, nullableFlag);
            this.headerView.setEnabled(nullPos);
        }
        // The includes bind after this binding has pushed its values, so they pick up the title,
        // hint and action just set.
        executeBindingsOn(this.headerView);
        executeBindingsOn(this.receiptBottomBinding);
    }
}

/*
 * Binds a subscription receipt screen to a SubscriptionsReceiptViewModel. It fills texts,
 * visibilities and an invoice component from three LiveData sources on the view model, and it
 * feeds two included layouts. Setting the view model or a change in an observed source sets a bit
 * in dirtyFlags and schedules a rebind. executeBindings then takes and clears the flags, reads
 * only the sources whose bits are set, re-registers them as local fields 0 to 2, and writes the
 * matching views. The included footer and bottom bindings share this binding's lifecycle owner,
 * invalidation and pending state, and they run at the end of each pass. A click on the bottom
 * section's action reaches the view model through onPositionClick.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SubscriptionsReceiptViewModel;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel;
import dk.lorbelio.p2p.feature.component.RoundedDrawableButton;
import dk.lorbelio.p2p.feature.component.subscriptionsInvoice.SubscriptionsInvoiceComponent;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoice;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.ui.recurring.PaymentTypes;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

public class SubscriptionsReceiptBinding extends SubscriptionsInvoiceBinding implements PositionClickListener.PositionClickCallback {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // The layout maps to 16 views. Index 0 includes the bottom transaction-details layout,
        // bound at index 13, and index 1 includes the header layout, bound at index 12. Two views
        // without binding tags are found by resource id and placed at indices 14 and 15.
        INCLUDES = new IncludedLayouts(16);
        INCLUDES.setIncludes(0, new String[]{"view_receipt_bottom_with_transaction_details"}, new int[]{13}, new int[]{dk.lorbelio.mobilepay.R.layout.view_receipt_bottom_with_transaction_details});
        INCLUDES.setIncludes(1, new String[]{"view_pos_full_reservation_receipt_header"}, new int[]{12}, new int[]{dk.lorbelio.mobilepay.R.layout.view_pos_full_reservation_receipt_header});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(dk.lorbelio.mobilepay.R.id.tv_reservation_description, 14);
        VIEW_IDS.put(dk.lorbelio.mobilepay.R.id.w_view_pdf, 15);
    }

    /**
     * Kept privately because the superclass has no field for the root or for the bottom include.
     */
    private final ConstraintLayout rootLayout;
    private final ReceiptDetailBinding includedReceiptBottom;
    /**
     * Created once in the constructor and handed to the included bottom binding on the initial
     * pass.
     */
    private final View.OnClickListener onClickListener;
    // One bit per observed live data and variable, plus 0x20 for the initial binding
    private long dirtyFlags = -1L;

    /**
     * Builds the 16-slot view array from INCLUDES and VIEW_IDS, then delegates to the private
     * constructor that reads it.
     */
    public SubscriptionsReceiptBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
    }

    private SubscriptionsReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the local field count, one for each case handled in onFieldChange; the casts
        // pick views out of the array by the indices set up in the static block.
        super(bindingComponent, root, 4, (RoundedDrawableButton) bindings[6], (ImageView) bindings[9], (SpaceTextBinding) bindings[12], (Space) bindings[11], (Space) bindings[8], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[14], (SubscriptionsInvoiceComponent) bindings[10], (View) bindings[2], (ConstraintLayout) bindings[1], (FrameLayout) bindings[15]);
        this.actionButton.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedReceiptBottom = (ReceiptDetailBinding) bindings[13];
        // Registers both included bindings as contained in this one, so they are tied to this
        // binding's lifecycle and rebinding.
        setContainedBinding(this.includedReceiptBottom);
        setContainedBinding(this.footerSection);
        this.spacer1.setTag(null);
        this.spacer2.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        this.invoiceComponent.setTag(null);
        this.divider.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll(), so the listener is in place before the initial-binding flag is
        // raised.
        this.onClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Forwards the owner to both included bindings, so LiveData they observe follows the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.footerSection.setLifecycleOwner(lifecycleOwner);
        this.includedReceiptBottom.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Checks its own flags under the lock, then asks each included binding. Any pending work in
     * either child makes the whole binding report pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.footerSection.hasPendingBindings()) {
            return true;
        }
        if (this.includedReceiptBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets only 0x20 and drops any other pending bit. 0x20 lies in every mask executeBindings
     * tests, so all sources are still re-read. Both children are invalidated too, before the
     * rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x20L;
        }
        this.footerSection.invalidateAll();
        this.includedReceiptBottom.invalidateAll();
        requestRebind();
    }

    /**
     * Dispatches by local field id to the handler that sets that field's dirty bit. An unknown id
     * leaves the flags unchanged and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean condition = false;
        switch (localFieldId) {
            case 0:
                condition = onChangeIsLoadingLiveData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
                break;
            case 1:
                condition = onChangeHasAgreementsLiveData((NonNullLiveData<Boolean>) object, fieldId);
                break;
            case 2:
                condition = onChangeReceiptLiveData((androidx.lifecycle.MutableLiveData<SubscriptionsReceipt.Success>) object, fieldId);
                break;
            case 3:
                condition = onChangeRecurringReceiptModel((SpaceTextBinding) object, fieldId);
                break;
        }
        return condition;
    }

    /**
     * Only id 176 is accepted and cast to SubscriptionsReceiptViewModel; any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((SubscriptionsReceiptViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x10, which is part of every source mask, so a new or null view model makes the
     * next pass re-read and re-register all three LiveData sources.
     */
    public void setViewModel(SubscriptionsReceiptViewModel ViewModel) {
        this.rpViewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and zeroes them under the lock; changes that arrive during this pass set
        // fresh bits for another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseReceiptViewModel viewModel = this.rpViewModel;
        boolean hasInvoice = false;
        boolean isLoading;
        String planDescription;
        boolean hasNoInvoice;
        boolean invoicePaymentType;
        Boolean canSave;
        String formattedDate;
        String formattedAmount;
        String receiptTitle;
        String planName;
        SubscriptionsInvoice invoice;
        String id;
        String externalIdText;
        String receiverName;
        boolean isSaving;
        // 0x37 combines the initial, view model and three source bits. If none is set, every value
        // takes its default below and only the included bindings are executed.
        if ((dirtyFlags & 0x37L) != 0) {
            // Bit 0x1 (local field 0), 0x10 or 0x20. The view model's getCanSave() is read and
            // registered as field 0, so its changes reach onChangeIsLoadingLiveData.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData canSaveLiveData;
                if (viewModel != null) {
                    canSaveLiveData = viewModel.getCanSave();
                } else {
                    canSaveLiveData = null;
                }
                // Registering null removes any earlier observation under field 0, so swapping to a
                // null view model stops updates from the old source.
                updateLiveDataRegistration(0, canSaveLiveData);
                if (canSaveLiveData != null) {
                    canSave = (Boolean) canSaveLiveData.getValue();
                } else {
                    canSave = null;
                }
                // safeUnbox turns a null Boolean into false; with no view model, canSave is null
                // and isSaving is false.
                isSaving = ViewDataBinding.safeUnbox(canSave);
            } else {
                isSaving = false;
                canSave = null;
            }
            // Bit 0x2, 0x10 or 0x20: the view model's isLoading() source is registered as field 1
            // and its value unboxed, with null becoming false.
            if ((dirtyFlags & 0x32L) != 0) {
                NonNullLiveData viewModelIsLoading;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                } else {
                    viewModelIsLoading = null;
                }
                updateLiveDataRegistration(1, viewModelIsLoading);
                isLoading = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? (Boolean) viewModelIsLoading.getValue() : null);
            } else {
                isLoading = false;
            }
            // Bit 0x4, 0x10 or 0x20: the receipt source is registered as field 2 and each
            // displayed value is derived from its current SubscriptionsReceipt.Success, or from
            // nulls when it has none.
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData viewModelConfirmReceiptData;
                if (viewModel != null) {
                    viewModelConfirmReceiptData = viewModel.getConfirmReceiptData();
                } else {
                    viewModelConfirmReceiptData = null;
                }
                updateLiveDataRegistration(2, viewModelConfirmReceiptData);
                SubscriptionsReceipt.Success viewModelConfirmReceiptDataGetValue;
                if (viewModelConfirmReceiptData != null) {
                    viewModelConfirmReceiptDataGetValue = (SubscriptionsReceipt.Success) viewModelConfirmReceiptData.getValue();
                } else {
                    viewModelConfirmReceiptDataGetValue = null;
                }
                String externalId;
                String type;
                BigDecimal amount;
                Date date;
                if (viewModelConfirmReceiptDataGetValue != null) {
                    planDescription = viewModelConfirmReceiptDataGetValue.getPlanDescription();
                    receiptTitle = viewModelConfirmReceiptDataGetValue.getReceiptTitle();
                    externalId = viewModelConfirmReceiptDataGetValue.getExternalId();
                    planName = viewModelConfirmReceiptDataGetValue.getPlanName();
                    receiverName = viewModelConfirmReceiptDataGetValue.getReceiverName();
                    invoice = viewModelConfirmReceiptDataGetValue.getInvoice();
                    type = viewModelConfirmReceiptDataGetValue.getType();
                    id = viewModelConfirmReceiptDataGetValue.getId();
                    date = viewModelConfirmReceiptDataGetValue.getDate();
                    amount = viewModelConfirmReceiptDataGetValue.getAmount();
                } else {
                    amount = null;
                    date = null;
                    planDescription = null;
                    receiptTitle = null;
                    externalId = null;
                    planName = null;
                    receiverName = null;
                    invoice = null;
                    type = null;
                    id = null;
                }
                // Built even without a receipt, in which case the format resource receives a null
                // argument.
                externalIdText = getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.mpr_receipt_external_id, externalId);
                // hasInvoice starts false and is set only for a non-null invoice, so the two flags
                // are always opposites once computed here.
                hasNoInvoice = invoice == null;
                if (invoice != null) {
                    hasInvoice = true;
                }
                // Decides whether text3, which shows the plan name, is visible.
                invoicePaymentType = PaymentTypes.isPaymentType(type);
                // Date and time are joined with a middle-dot separator; a null date is passed
                // through to the formatter.
                formattedDate = DateAmountFormatter.formatDateAndTimeSeparated(date, "\u00b7");
                // The amount's sign is dropped before formatting, so -49.00 and 49.00 render
                // alike; a null amount stays null.
                formattedAmount = DateAmountFormatter.formatAmountWithCurrency(amount != null ? amount.abs() : null);
            } else {
                hasNoInvoice = false;
                invoicePaymentType = false;
                id = null;
                formattedAmount = null;
                receiptTitle = null;
                receiverName = null;
                planDescription = null;
                externalIdText = null;
                planName = null;
                formattedDate = null;
                invoice = null;
            }
        } else {
            hasNoInvoice = false;
            invoicePaymentType = false;
            isLoading = false;
            isSaving = false;
            id = null;
            formattedAmount = null;
            receiptTitle = null;
            receiverName = null;
            planDescription = null;
            externalIdText = null;
            planName = null;
            formattedDate = null;
            invoice = null;
            canSave = null;
        }

        // Done only on the initial pass: the action button gets its resource text, and the bottom
        // binding receives the click listener that leads to onPositionClick.
        if ((dirtyFlags & 0x20) != 0) {
            this.actionButton.setText(this.actionButton.getResources().getString(dk.lorbelio.mobilepay.R.string.mpr_receipt_see_agreements));
            this.includedReceiptBottom.setActionClick(this.onClickListener);
        }
        // Runs on the same bits that recompute the receipt values. For example, a receipt change
        // alone gives flags 0x4: the 0x31 and 0x32 sub-blocks fall back to false/null, but their
        // view writes are also skipped, so those views keep their last values.
        if ((dirtyFlags & 0x34) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.imageView, hasInvoice);
            this.includedReceiptBottom.setIban(externalIdText);
            this.includedReceiptBottom.setAmount(id);
            this.footerSection.setTitle(formattedAmount);
            this.footerSection.setSubtitle(receiptTitle);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.spacer1, hasInvoice);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.spacer2, hasNoInvoice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text1, receiverName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text2, planDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text3, planName);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.text3, invoicePaymentType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text4, formattedDate);
            this.invoiceComponent.setInvoice(invoice);
        }
        // Pushes the unboxed isLoading value into the bottom binding's setFavorite.
        if ((dirtyFlags & 0x32) != 0) {
            this.includedReceiptBottom.setFavorite(isLoading);
        }
        // isSaving drives the footer's visibility, while the raw canSave Boolean, possibly null,
        // goes to the divider's background adapter.
        if ((dirtyFlags & 0x31) != 0) {
            this.footerSection.setVisible(isSaving);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setReceiptBackground(this.divider, canSave);
        }
        // Runs the children's pending bindings after this pass has handed them their new values,
        // so both render in the same frame.
        ViewDataBinding.executeBindingsOn(this.footerSection);
        ViewDataBinding.executeBindingsOn(this.includedReceiptBottom);
    }
    /**
     * Called for local field 0, the source from getCanSave(). Only a fieldId of 0 sets bit 0x1 and
     * returns true; other ids return false and request no rebind.
     */
    private boolean onChangeIsLoadingLiveData(androidx.lifecycle.MutableLiveData<Boolean> module, int variablesBigInteger) {
        switch (variablesBigInteger) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Called for local field 1, the isLoading() source; a fieldId of 0 sets bit 0x2.
     */
    private boolean onChangeHasAgreementsLiveData(NonNullLiveData<Boolean> module, int variablesBigInteger) {
        switch (variablesBigInteger) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Called for local field 2, the receipt source; a fieldId of 0 sets bit 0x4, which recomputes
     * every receipt-derived view.
     */
    private boolean onChangeReceiptLiveData(androidx.lifecycle.MutableLiveData<SubscriptionsReceipt.Success> module, int variablesBigInteger) {
        switch (variablesBigInteger) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Called for local field 3; it sets bit 0x8, which no mask in executeBindings includes, so
     * that change only leads to the included bindings being executed.
     */
    private boolean onChangeRecurringReceiptModel(SpaceTextBinding module, int variablesBigInteger) {
        switch (variablesBigInteger) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from the PositionClickListener created with id 1. The id and view arguments are
     * ignored, and the current view model is read at click time.
     */
    @Override
    public final void onPositionClick(int positionsBigInteger, View view) {
        BaseReceiptViewModel viewModel = rpViewModel;
        boolean viewModelJavaLangObjectNull = ((viewModel) != (null));

        // With no view model set, the click does nothing.
        if (viewModelJavaLangObjectNull) {
            {
                viewModel.toggleLoading();
            }
        }
    }
}

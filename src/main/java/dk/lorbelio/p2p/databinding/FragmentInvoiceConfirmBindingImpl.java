package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.invoice.service.model.GetPaymentSummaryResponse;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.ConfirmInvoiceViewModel;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;
import dk.lorbelio.p2p.widget.progress.LoadingView;

import java.util.Date;

/**
 * Binds the invoice confirm layout to a ConfirmInvoiceViewModel. Dirty bits 0x1 to 0x10 match
 * local field ids 0 to 4 in onFieldChange. 0x20 marks a new view model and 0x40 a full
 * invalidation. 0x80 and 0x100 are set only inside executeBindings, to record which side of the
 * loading check was taken.
 */
public class FragmentInvoiceConfirmBindingImpl extends InvoiceConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The bindings array has 10 slots. The included contact details layout takes slot 6 and
        // sits inside the view in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[]{"view_invoice_contact_details"},
                new int[]{6},
                new int[]{R.layout.view_invoice_contact_details});
        // Slots 7 to 9 are found by view id, not by binding tag, so their tags are not cleared in
        // the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 7);
        sViewsWithIds.put(R.id.sv_printer, 8);
        sViewsWithIds.put(R.id.rp_receipt, 9);
    }

    @NonNull
    private final LoadingView loadingView;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public FragmentInvoiceConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                sIncludes, sViewsWithIds));
    }

    private FragmentInvoiceConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 5 is the number of observable local fields, matching ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
                , (dk.lorbelio.p2p.feature.component.datepicker.DatePicker) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter) bindings[9]
                , (dk.lorbelio.p2p.feature.component.slider.Slider) bindings[5]
                , (dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView) bindings[1]
                , (android.widget.ScrollView) bindings[8]
                , (dk.lorbelio.p2p.databinding.ProfileHeaderBinding) bindings[6]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[4]);
        this.datePicker.setTag(null);
        this.loadingView = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[2];
        this.loadingView.setTag(null);
        this.slider.setTag(null);
        this.scrollView.setTag(null);
        // Registers the include as local field 4, so its changes reach onChangeContactDetails.
        setContainedBinding(this.includedHeader);
        this.coordinatorLayout.setTag(null);
        this.frameContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeDateLiveData(NonNullLiveData<Date> DateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExpiredLiveData(NonNullLiveData<Boolean> ExpiredLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSummaryLiveData(MutableLiveData<GetPaymentSummaryResponse> SummaryLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingLiveData(NonNullLiveData<Boolean> LoadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContactDetails(ProfileHeaderBinding ContactDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Work pending in the include counts too, because it is only executed from this class's
        // executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 is in every mask in executeBindings, so any other bit
            // would add nothing.
            mDirtyFlags = 0x40L;
        }
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks this binding dirty. Unknown local ids and non-zero field ids are
        // ignored.
        switch (localFieldId) {
            case 0:
                return onChangeExpiredLiveData((NonNullLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeDateLiveData((NonNullLiveData<Date>) object, fieldId);
            case 2:
                return onChangeLoadingLiveData((NonNullLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeSummaryLiveData((MutableLiveData<GetPaymentSummaryResponse>) object, fieldId);
            case 4:
                return onChangeContactDetails((ProfileHeaderBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 176 is accepted, and setViewModel notifies with that same id. Any other
        // id returns false.
        if (176 == variableId) {
            setViewModel((ConfirmInvoiceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ConfirmInvoiceViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x20 is in every mask, so a new view model re-reads all of its LiveData and
            // re-registers the observers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives during binding then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date summaryExpirationDate = null;
        java.math.BigDecimal summaryTotalAmount = null;
        java.lang.String summaryLogoUrl = null;
        java.util.Date selectedPaymentDateGetValue = null;
        java.lang.Boolean isLoading = null;
        boolean bindingAdaptersVisibilityEnabledAndShowLoading = false;
        androidx.lifecycle.LiveData<dk.lorbelio.p2p.feature.invoice.service.model.GetPaymentSummaryResponse> viewModelPaymentSummary = null;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.String summaryInvoiceIssuerName = null;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.util.Date> viewModelSelectedPaymentDate = null;
        boolean viewModelLoading3GetValue = false;
        boolean bindingAdaptersVisibilityEnabledAndIsLoadingShowContent = false;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> viewModelLoading3 = null;
        ConfirmInvoiceViewModel dirtyField = viewModel;
        dk.lorbelio.p2p.feature.invoice.service.model.GetPaymentSummaryResponse summaryForMediatorLiveData = null;
        java.lang.Object objectViewModelPaymentSummaryGetValue = null;

        // 0x6f covers every source bit except the include's 0x10. A change inside the include
        // alone skips to executeBindingsOn at the end.
        if ((dirtyFlags & 0x6fL) != 0) {


            // Also runs on 0x4 so the second loading check gets a fresh branch flag. Example: a
            // value of true gives false and sets 0x80. A value of false or null (safeUnbox gives
            // false) gives true and sets 0x100.
            if ((dirtyFlags & 0x65L) != 0) {
                viewModelLoading = ((dirtyField != null) ? dirtyField.getLoading() : null);
                // Points local field 0 at the current LiveData. With a null view model the
                // observer is dropped.
                updateLiveDataRegistration(0, viewModelLoading);
                isLoading = ((viewModelLoading != null) ? viewModelLoading.getValue() : null);
                bindingAdaptersVisibilityEnabledAndShowLoading = !androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
                if ((dirtyFlags & 0x65L) != 0) {
                    dirtyFlags |= bindingAdaptersVisibilityEnabledAndShowLoading ? 0x100L : 0x80L;
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                viewModelSelectedPaymentDate = ((dirtyField != null) ? dirtyField.getSelectedPaymentDate() : null);
                updateLiveDataRegistration(1, viewModelSelectedPaymentDate);
                selectedPaymentDateGetValue = ((viewModelSelectedPaymentDate != null) ? viewModelSelectedPaymentDate.getValue() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                viewModelPaymentSummary = ((dirtyField != null) ? dirtyField.getPaymentSummary() : null);
                updateLiveDataRegistration(3, viewModelPaymentSummary);
                summaryForMediatorLiveData = ((viewModelPaymentSummary != null) ? viewModelPaymentSummary.getValue() : null);
                // With no summary yet, all four values stay null and are pushed to the views as
                // null.
                if (summaryForMediatorLiveData != null) {
                    // read summary.invoiceIssuerName
                    summaryInvoiceIssuerName = summaryForMediatorLiveData.getInvoiceIssuerName();
                    // read summary.expirationDate
                    summaryExpirationDate = summaryForMediatorLiveData.getExpirationDate();
                    // read summary.totalAmount
                    summaryTotalAmount = summaryForMediatorLiveData.getTotalAmount();
                    // read summary.logoUrl
                    summaryLogoUrl = summaryForMediatorLiveData.getLogoUrl();
                }
            }
        }
        // The second loading source is read and re-registered only when the first is not loading.
        // Otherwise its registration is left as it was and its value stays false.
        if ((dirtyFlags & 0x100L) != 0) {

            if ((dirtyFlags & 0x100L) != 0) {
                viewModelLoading3 = ((dirtyField != null) ? dirtyField.getReceiptShown() : null);
                updateLiveDataRegistration(2, viewModelLoading3);
                objectViewModelPaymentSummaryGetValue = ((viewModelLoading3 != null) ? viewModelLoading3.getValue() : null);
                viewModelLoading3GetValue = !androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) objectViewModelPaymentSummaryGetValue);
            }
        }
        if ((dirtyFlags & 0x65L) != 0) {
            // content is shown only when neither flag is set
            bindingAdaptersVisibilityEnabledAndIsLoadingShowContent = (bindingAdaptersVisibilityEnabledAndShowLoading) ? (viewModelLoading3GetValue) : (false);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            BindingAdapters2.setDueDate(this.datePicker, summaryExpirationDate);
            this.includedHeader.setAmount(summaryTotalAmount);
            this.includedHeader.setDescription(summaryLogoUrl);
            this.includedHeader.setCurrency(summaryInvoiceIssuerName);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            BindingAdapters2.setSelectedDate(this.datePicker, selectedPaymentDateGetValue);
        }
        if ((dirtyFlags & 0x65L) != 0) {

            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(this.datePicker, bindingAdaptersVisibilityEnabledAndIsLoadingShowContent);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(this.slider, bindingAdaptersVisibilityEnabledAndIsLoadingShowContent);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(this.scrollView, bindingAdaptersVisibilityEnabledAndIsLoadingShowContent);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(this.frameContainer, bindingAdaptersVisibilityEnabledAndIsLoadingShowContent);
        }
        // Uses the raw nullable Boolean. 0x4 is not in this mask, so the second loading source
        // never changes the loader.
        if ((dirtyFlags & 0x61L) != 0) {

            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(this.loadingView, isLoading);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The slider text is a fixed resource, so it is set only on a full invalidation.
            BindingAdapters2.setSliderText(this.slider, this.slider.getResources().getString(dk.lorbelio.mobilepay.R.string.invoice_slider_text));

        }
        // Runs after the include's setters above, so the new amount and texts are applied in the
        // same pass.
        executeBindingsOn(includedHeader);
    }

}

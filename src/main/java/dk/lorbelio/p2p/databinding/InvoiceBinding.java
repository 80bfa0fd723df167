/*
 * Binds a loading view, a scroll view and an included contact-details layout to an invoice confirm
 * view model. The loading LiveData switches between the LoadingView and the ScrollView. The
 * payment-summary LiveData supplies the amount, due date, logo URL and issuer name, which are
 * pushed into the included ProfileHeaderBinding. Because the included binding is contained,
 * invalidation, pending checks and the lifecycle owner are forwarded to it, and it is executed at
 * the end of each pass. Each change ORs a bit into mDirtyFlags, and executeBindings clears the
 * word and reapplies only the views whose mask matches.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.invoice.service.model.GetPaymentSummaryResponse;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.InvoiceBaseConfirmViewModel;
import dk.lorbelio.p2p.feature.invoice.ui.confirm.InvoiceConfirmViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

import java.math.BigDecimal;
import java.util.Date;

public class InvoiceBinding extends FragmentFuturePaymentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds = null;

    static {
        // Four slots. The view at index 1 (the ScrollView) holds one include,
        // view_invoice_contact_details, whose binding lands in index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"view_invoice_contact_details"},
                new int[]{3}, new int[]{R.layout.view_invoice_contact_details});
    }

    // view holder dirty flags
    private long mDirtyFlags = -1;
    // views
    @NonNull
    private final LoadingView mboundView2;

    public InvoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private InvoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local observable slots: loading (0), payment summary (1), and the included binding
        // (2).
        super(bindingComponent, root, 3
                , (ConstraintLayout) bindings[0]
                , (ScrollView) bindings[1]
                , (ProfileHeaderBinding) bindings[3]
        );
        this.mboundView2 = (LoadingView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        // Registers summarySection as a child binding of this one.
        setContainedBinding(this.summarySection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is inside every mask in executeBindings. The child is invalidated too, so
            // it repeats its own full pass.
            mDirtyFlags = 0x10L;
        }
        this.summarySection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the included one has work; the double negation leaves
        // the child's result unchanged.
        return !!this.summarySection.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((InvoiceConfirmViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable InvoiceConfirmViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 reruns both the loading branch (mask 0x19) and the summary branch (mask
            // 0x1a).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the registration slots, and id 2 carries change events from the included
        // binding itself.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((NonNullLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeSummary((androidx.lifecycle.MutableLiveData<GetPaymentSummaryResponse>) object, fieldId);
            case 2:
                return onChangeContactDetails((ProfileHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(NonNullLiveData<Boolean> Loading, int fieldId) {
        // Only field id 0 counts; bit 0x1 reruns just the loading branch.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSummary(androidx.lifecycle.MutableLiveData<GetPaymentSummaryResponse> Summary, int fieldId) {
        // Bit 0x2 reruns just the summary branch, which refreshes all four summary values
        // together.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContactDetails(ProfileHeaderBinding ContactDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding's LiveData observers use the same lifecycle owner.
        this.summarySection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Typed to the base view model; only getLoading and getPaymentSummary are read.
        InvoiceBaseConfirmViewModel viewModel = this.viewModel;

        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
        BigDecimal summaryTotalAmount = null;
        java.lang.String summaryLogoUrl = null;
        java.lang.String summaryInvoiceIssuerName = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        NonNullLiveData<java.lang.Boolean> viewModelLoading = null;
        boolean loadingScrollview = false;
        GetPaymentSummaryResponse summaryGetValue = null;
        Date summaryDueDate = null;
        LiveData<GetPaymentSummaryResponse> viewModelPaymentSummary = null;

        // 0x1b covers loading (0x1), summary (0x2), view model (0x8) and a full pass (0x10).
        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: loading true gives loadingScrollview false, hiding the scroll view. A null
            // value unboxes to false, so the scroll view shows.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Slot 0 follows the current loading LiveData. With a null view model, null is
                // passed and the old registration is removed.
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                loadingScrollview = !androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.paymentSummary
                    viewModelPaymentSummary = viewModel.getPaymentSummary();
                }
                // Slot 1 follows the current summary LiveData in the same way.
                updateLiveDataRegistration(1, viewModelPaymentSummary);


                if (viewModelPaymentSummary != null) {
                    // read viewModel.paymentSummary.getValue()
                    summaryGetValue = viewModelPaymentSummary.getValue();
                }


                // With no summary value yet, all four fields stay null and nulls are passed to the
                // included binding.
                if (summaryGetValue != null) {
                    // read viewModel.paymentSummary.getValue().logoUrl
                    summaryLogoUrl = summaryGetValue.getLogoUrl();
                    // read viewModel.paymentSummary.getValue().getTotalAmount()
                    summaryTotalAmount = summaryGetValue.getTotalAmount();
                    // read viewModel.paymentSummary.getValue().invoiceIssuerName
                    summaryInvoiceIssuerName = summaryGetValue.getInvoiceIssuerName();
                    // read viewModel.paymentSummary.getValue().getDueDate()
                    summaryDueDate = summaryGetValue.getDueDate();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The LoadingView gets the raw Boolean, while the scroll view gets its unboxed
            // negation.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.mboundView2, viewModelLoadingGetValue);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.scrollView, loadingScrollview);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // These values are applied to the included views by the executeBindingsOn call that
            // follows.
            this.summarySection.setAmount(summaryTotalAmount);
            this.summarySection.setDate(summaryDueDate);
            this.summarySection.setDescription(summaryLogoUrl);
            this.summarySection.setCurrency(summaryInvoiceIssuerName);
        }
        // Runs on every pass, even when no summary bit was set, so pending changes in the included
        // binding are flushed in the same pass.
        ViewDataBinding.executeBindingsOn(this.summarySection);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.paymentSummary
        flag 2 (0x4L): contactDetails
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

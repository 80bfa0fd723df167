/*
 * Binds the recurring payment screen to a RecurringPaymentViewModel, set as variable 176. Four
 * LiveData from the model are observed in local slots 0 to 3: the payment, loading, hasDueDate and
 * agreementLinkVisible. Their callbacks set bits 0x1, 0x2, 0x4 and 0x8; a new view model sets 0x10
 * and invalidateAll sets 0x20. executeBindings rereads only the LiveData whose bit, 0x10 or 0x20
 * is set, then pushes values into the inherited views and the included payment-data binding, and
 * finally runs that include. A click on the include goes through PositionClickListener to
 * emitAgreementId.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.base.customview.expandableconstraintlayout.ExpandableConstraintLayout;
import dk.lorbelio.p2p.feature.component.subscriptionsInvoice.SubscriptionsInvoiceComponent;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoice;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsRecurringPayment;
import dk.lorbelio.p2p.feature.subscriptions.recurringpayment.RecurringPaymentViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.widget.progress.LoadingView;

import java.math.BigDecimal;
import java.util.Date;

public class SubscriptionsRecurringPaymentBinding extends RecurringPaymentBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots. The include under slot 1, the expandable layout, puts
        // view_subscriptions_payment_data at slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
                1,
                new String[]{"view_subscriptions_payment_data"},
                new int[]{7},
                new int[]{dk.lorbelio.mobilepay.R.layout.view_subscriptions_payment_data});
        sViewsWithIds = new SparseIntArray();
        // The top space is found by id at slot 8.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.sp_top, 8);
    }

    // views
    @NonNull
    private final RoundedDrawableButtonBinding mViewSubscriptionsPaymentData;
    @NonNull
    private final LoadingView mboundView6;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;

    // dirty flag
    private long mDirtyFlags = -1L;
    public SubscriptionsRecurringPaymentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SubscriptionsRecurringPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observable fields, matching the slots 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 4
                , (ScrollView) bindings[0]
                , (Space) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (SubscriptionsInvoiceComponent) bindings[4]
                , (ExpandableConstraintLayout) bindings[1]
                , (FrameLayout) bindings[5]
        );
        this.mViewSubscriptionsPaymentData = (RoundedDrawableButtonBinding) bindings[7];
        // This registers the include as a child of this binding.
        this.setContainedBinding(mViewSubscriptionsPaymentData);
        this.mboundView6 = (LoadingView) bindings[6];
        this.mboundView6.setTag(null);
        this.scrollView.setTag(null);
        this.textView.setTag(null);
        this.secondTextView.setTag(null);
        this.invoiceComponent.setTag(null);
        this.expandableLayout.setTag(null);
        this.frameLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // This runs after mCallback1 exists, so the first pass, driven by bit 0x20, can attach the
        // listener to the include.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending here.
        if (mViewSubscriptionsPaymentData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every read mask (0x31, 0x32, 0x34, 0x38), so the next pass rereads all
            // four LiveData and also does the one-time setup.
            mDirtyFlags = 0x20L;
        }
        mViewSubscriptionsPaymentData.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the payment, 1
        // loading, 2 hasDueDate and 3 agreementLinkVisible.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRecurringPayment((androidx.lifecycle.MutableLiveData<SubscriptionsRecurringPayment.Success>) object, fieldId);
            case 1:
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelIsEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelIsRefreshing((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRecurringPayment(androidx.lifecycle.MutableLiveData<SubscriptionsRecurringPayment.Success> ViewModelRecurringPayment, int fieldId) {
        // A change of the LiveData's value arrives as field id 0; returning true asks for a rebind
        // with bit 0x1 set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsEnabled(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsRefreshing(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its own LiveData are observed under the same
        // lifecycle.
        mViewSubscriptionsPaymentData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 176 is accepted; any other id returns false.
        if (176 == variableId) {
            setViewModel((RecurringPaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onPositionClick(int sourceViewId, View view) {
        // The field is read once into a local; with no view model the click is ignored.
        RecurringPaymentViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.emitAgreementId();
        }
    }

    public void setViewModel(@Nullable RecurringPaymentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in every read mask, so a new model moves all four observers to the new
            // model's LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RecurringPaymentViewModel viewModel = this.viewModel;
        SubscriptionsRecurringPayment.Success recurringPayment = null;
        // invoiceUrl != null
        boolean invoiceUrlNotNull = false;
        String formattedAmount = null;
        Boolean viewModelIsRefreshing = null;
        SubscriptionsInvoice invoice = null;
        String description = null;
        String externalId = null;
        String planName = null;
        String merchantName = null;
        // !viewModelIsEnabled
        boolean expandableLayoutVisible = false;
        String dueDate = null;
        Boolean viewModelIsEnabled = null;
        // recurringPayment != null
        boolean contentLoaded = false;
        Boolean viewModelIsLoading = null;

        // 0x3f is the union of all six source bits; if none is set, nothing is read and the
        // defaults above stay.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // 0x31 means the payment changed (0x1), the model changed (0x10) or everything was
            // invalidated (0x20).
            long recurringPaymentDirty = dirtyFlags & 0x31L;
            if (recurringPaymentDirty != 0L) {
                LiveData<?> viewModelRecurringPayment = (viewModel != null) ? viewModel.getRecurringPayment() : null;
                // The slot 0 observer is moved to this LiveData, or dropped when it is null.
                updateLiveDataRegistration(0, viewModelRecurringPayment);
                // With no model or no value, the payment stays null, so every text and the invoice
                // stay null and contentLoaded is false.
                recurringPayment = (viewModelRecurringPayment != null)
                        ? (SubscriptionsRecurringPayment.Success) viewModelRecurringPayment.getValue() : null;

                BigDecimal amount = null;
                String invoiceUrl = null;
                Date dueDateValue = null;
                if (recurringPayment != null) {
                    amount = recurringPayment.getAmount();
                    invoice = recurringPayment.getInvoice();
                    description = recurringPayment.getDescription();
                    externalId = recurringPayment.getExternalId();
                    planName = recurringPayment.getPlanName();
                    merchantName = recurringPayment.getMerchantName();
                    invoiceUrl = recurringPayment.getInvoiceUrl();
                    dueDateValue = recurringPayment.getDueDate();
                }
                contentLoaded = recurringPayment != null;
                // Only the absolute value is formatted, so -125.50 and 125.50 give the same text.
                BigDecimal absoluteAmount = (amount != null) ? amount.abs() : null;
                invoiceUrlNotNull = invoiceUrl != null;
                dueDate = DateAmountFormatter.formatDottedDate(dueDateValue);
                if (recurringPaymentDirty != 0L) {
                    if (invoiceUrlNotNull) {
                        // 0x80 records that an invoice URL exists and is tested just below for the
                        // invoice button; 0x40 records that it is absent.
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                formattedAmount = DateAmountFormatter.formatAmountWithCurrency(absoluteAmount);
            }

            if ((dirtyFlags & 0x32L) != 0L) {
                LiveData<?> viewModelIsLoadingData = (viewModel != null) ? viewModel.getLoading() : null;
                updateLiveDataRegistration(1, viewModelIsLoadingData);
                viewModelIsLoading = (viewModelIsLoadingData != null) ? (Boolean) viewModelIsLoadingData.getValue() : null;
            }

            if ((dirtyFlags & 0x34L) != 0L) {
                LiveData<?> viewModelIsEnabledData = (viewModel != null) ? viewModel.getHasDueDate() : null;
                // The slot 2 locals are named isEnabled but hold hasDueDate. The expandable layout
                // shows for its negation, and null unboxes to false, so a null value shows the
                // layout.
                updateLiveDataRegistration(2, viewModelIsEnabledData);
                viewModelIsEnabled = (viewModelIsEnabledData != null) ? (Boolean) viewModelIsEnabledData.getValue() : null;
                expandableLayoutVisible = !ViewDataBinding.safeUnbox(viewModelIsEnabled);
            }

            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData<?> viewModelIsRefreshingData = (viewModel != null) ? viewModel.getAgreementLinkVisible() : null;
                // The slot 3 locals are named isRefreshing but hold agreementLinkVisible, which
                // later drives the include's visibility.
                updateLiveDataRegistration(3, viewModelIsRefreshingData);
                viewModelIsRefreshing = (viewModelIsRefreshingData != null) ? (Boolean) viewModelIsRefreshingData.getValue() : null;
            }
        }

        // the invoice button needs both an invoice URL and an invoice URL type
        boolean isShowViewInvoiceButton = (dirtyFlags & 0x80L) != 0L
                ? ((recurringPayment != null) ? recurringPayment.getInvoiceUrlType() : null) != null
                : false;
        // The button is forced off unless the payment was reread in this pass and has a URL.
        // Example: URL set and type null gives false; URL and type both set gives true.
        long recurringPaymentDirty = dirtyFlags & 0x31L;
        if (recurringPaymentDirty == 0L || !invoiceUrlNotNull) {
            isShowViewInvoiceButton = false;
        }

        if (recurringPaymentDirty != 0L) {
            // The include's generic slots take, in order, the formatted amount, description,
            // external id, merchant name and plan name.
            mViewSubscriptionsPaymentData.setTitle(formattedAmount);
            mViewSubscriptionsPaymentData.setSubtitle(description);
            mViewSubscriptionsPaymentData.setBody(externalId);
            mViewSubscriptionsPaymentData.setButtonText(merchantName);
            mViewSubscriptionsPaymentData.setIconText(planName);
            TextViewBindingAdapter.setText(this.textView, dueDate);
            this.invoiceComponent.setInvoice(invoice);
            // contentLoaded is true only when a payment value was present.
            this.expandableLayout.setContentLoaded(contentLoaded);
            BindingAdapters.setVisibility(this.frameLayout, isShowViewInvoiceButton);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            // The agreement link value is passed as is, including null, to the include's visible
            // variable.
            this.mViewSubscriptionsPaymentData.setVisible(viewModelIsRefreshing);
        }
        // One-time setup runs only on a full invalidation; a new view model does not repeat it.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.mViewSubscriptionsPaymentData.setClickListener(mCallback1);
            this.expandableLayout.setExpandViewText(this.expandableLayout.getResources().getString(dk.lorbelio.mobilepay.R.string.mpr_oneoff_payment_show_details_text));
            this.expandableLayout.setParentScrollViewId(dk.lorbelio.mobilepay.R.id.root);
            this.expandableLayout.setShrinkViewText(this.expandableLayout.getResources().getString(dk.lorbelio.mobilepay.R.string.mpr_oneoff_payment_hide_details_text));
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // Both text views follow the boxed enabled value, while the expandable layout follows
            // its negation, so they swap when enabled flips.
            BindingAdapters.setBoxedVisibility(this.textView, viewModelIsEnabled);
            BindingAdapters.setBoxedVisibility(this.secondTextView, viewModelIsEnabled);
            BindingAdapters.setVisibility(this.expandableLayout, expandableLayoutVisible);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            // The loading view follows the loading value.
            BindingAdapters.setBoxedVisibility(this.mboundView6, viewModelIsLoading);
        }
        // The include runs last, after its setters above, so its values show in the same pass.
        ViewDataBinding.executeBindingsOn(mViewSubscriptionsPaymentData);
    }

}

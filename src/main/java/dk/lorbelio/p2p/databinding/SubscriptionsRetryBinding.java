/*
 * Binds a recurring subscription payment retry screen to a
 * SubscriptionsRecurringRetryPaymentViewModel. Five of the view model's LiveData values
 * (confirmed, loading, subscription flag, recurring payment, receipt) are observed as local fields
 * 0 to 4; a change sets its dirty bit through onFieldChange(), and setRetryViewModel() sets bit
 * 32. executeBindings() takes and clears the flags under the instance lock, re-reads and
 * re-registers the affected LiveData, derives bits 128 to 4096 for invoice, loading and receipt
 * state, and then updates the views. An included payment-data binding shares the lifecycle owner
 * and is rebound at the end of each pass.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.customview.expandableconstraintlayout.ExpandableConstraintLayout;
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.component.slider.SliderChangeListener;
import dk.lorbelio.p2p.feature.component.subscriptionsInvoice.SubscriptionsInvoiceComponent;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoice;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsRecurringPayment;
import dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry.SubscriptionsRecurringRetryPaymentViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.widget.progress.LoadingView;

import java.math.BigDecimal;

public class SubscriptionsRetryBinding extends RecurringRetryBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Included binding taken from slot 7 for the payment data layout; setContainedBinding() ties
     * it to this binding, and hasPendingBindings(), invalidateAll(), setLifecycleOwner() and
     * executeBindings() each forward to it.
     */
    @NonNull
    private final RoundedDrawableButtonBinding mIncludedPaymentData;
    /**
     * Click listener attached to the included binding on a full refresh; its clicks arrive at
     * onPositionClick().
     */
    @NonNull
    private final View.OnClickListener mClickCallback;
    /**
     * Cached slider listener, created on the first pass that has a view model and then rebound to
     * whichever view model is current.
     */
    private RetrySliderListener mSliderListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll() call then replaces it with 64, so the first
     * pass rebinds everything.
     */
    private long mDirtyFlags = -1L;

    static {
        // Eleven binding slots; the view in slot 1, the expandable layout, includes the payment
        // data layout, whose binding goes to slot 7.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"view_subscriptions_payment_data"}, new int[]{7}, new int[]{R.layout.view_subscriptions_payment_data});
        sViewsWithIds = new SparseIntArray();
        // These ids map the root scroll view, the printer scroll view and the receipt printer to
        // slots 8 to 10; the other views are found through their binding tags.
        sViewsWithIds.put(R.id.root, 8);
        sViewsWithIds.put(R.id.sv_printer, 9);
        sViewsWithIds.put(R.id.rp_receipt, 10);
    }

    public SubscriptionsRetryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included binding also counts, since executeBindingsOn() rebinds it
        // as part of this binding's pass.
        return this.mIncludedPaymentData.hasPendingBindings();
    }

    /**
     * Requests a full refresh (bit 64) here and in the included binding. Every group mask in executeBindings()
     * contains 64, so all views are rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }

        // The included binding is invalidated too, so its own views are fully refreshed in the
        // same pass.
        this.mIncludedPaymentData.invalidateAll();
        this.requestRebind();
    }

    /**
     * Local field ids 0 to 4 match the ids passed to updateLiveDataRegistration() in executeBindings(). Renumbering one side without the
     * other sends a change to the wrong dirty bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onConfirmedChanged((MutableLiveData) object, fieldId);
            case 1:
                return this.onLoadingChanged((MutableLiveData) object, fieldId);
            case 2:
                return this.onSubscriptionFlagChanged((MutableLiveData) object, fieldId);
            case 3:
                return this.onRecurringPaymentChanged((MutableLiveData) object, fieldId);
            case 4:
                return this.onReceiptChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mIncludedPaymentData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Id 176 is the retry view model; any other id returns false.
        if (176 == variableId) {
            this.setRetryViewModel((SubscriptionsRecurringRetryPaymentViewModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * The handlers for local fields 0 to 4 map to dirty bits 1, 2, 4, 8 and 16. Only fieldId 0,
     * the whole-value change a LiveData reports, sets the bit and returns true, which makes the
     * binding request a rebind.
     */
    private boolean onConfirmedChanged(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onLoadingChanged(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onSubscriptionFlagChanged(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    private boolean onRecurringPaymentChanged(MutableLiveData<SubscriptionsRecurringPayment.Success> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    private boolean onReceiptChanged(MutableLiveData<SubscriptionsReceipt.Success> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
    }

    @Override
    public final void onPositionClick(int position, View v) {
        // The click position is ignored; with no view model set, the click does nothing.
        SubscriptionsRecurringRetryPaymentViewModel viewModel = this.mRetryModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.publishAgreementId();
        }

    }

    public void setRetryViewModel(@Nullable SubscriptionsRecurringRetryPaymentViewModel RetryViewModel) {
        this.mRetryModel = RetryViewModel;
        synchronized (this) {
            // Bit 32 is in every group mask used in executeBindings(), so a new view model
            // re-reads and re-registers all of its LiveData.
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Bits 1 to 64 come from changes. Bits 128 to 4096 are set only below to record derived
        // choices: 128/256 mean no invoice URL or one, 512/1024 mean not awaiting or awaiting a
        // receipt, and 2048/4096 mean loading or not loading.
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SubscriptionsRecurringRetryPaymentViewModel mRetryModel = this.mRetryModel;
        RetrySliderListener sliderListener;
        Boolean isLoading;
        boolean notLoading;
        Boolean subscriptionFlag;
        SubscriptionsRecurringPayment.Success recurringPayment;
        boolean hasInvoiceUrl;
        String amountText;
        SubscriptionsInvoice invoice;
        String description;
        String externalId;
        String planName;
        String merchantName;
        boolean contentLoaded;
        // 127 is bits 1 to 64. If none are set, all values stay null/false and only the trailing
        // executeBindingsOn() call does anything.
        if ((127L & flags) != 0L) {
            // Mask 96 is view model or full refresh; without a view model the slider listener
            // becomes null.
            if ((flags & 96L) != 0L && mRetryModel != null) {
                RetrySliderListener listener = this.mSliderListener;
                if (listener == null) {
                    listener = new RetrySliderListener();
                    this.mSliderListener = listener;
                }

                sliderListener = listener.bindViewModel(mRetryModel);
            } else {
                sliderListener = null;
            }

            // Mask 115 is confirmed, loading, receipt, view model or full refresh; each of these
            // needs the loading state, because the receipt and slider decisions below depend on
            // it.
            long loadingFlags = flags & 115L;
            if (loadingFlags != 0L) {
                LiveData loadingData;
                if (mRetryModel != null) {
                    loadingData = mRetryModel.getLoading();
                } else {
                    loadingData = null;
                }

                // Registers the observer on local field 1, replacing any earlier LiveData there; a
                // null LiveData just drops the observation.
                this.updateLiveDataRegistration(1, loadingData);
                if (loadingData != null) {
                    isLoading = (Boolean) loadingData.getValue();
                } else {
                    isLoading = null;
                }

                // A null loading value passes through safeUnbox(); the result feeds the not-loading bit.
                notLoading = !safeUnbox(isLoading);
                // Worked case: loading null or false gives notLoading true and sets 4096, which
                // later lets the receipt be read; loading true sets 2048 instead.
                if (loadingFlags != 0L) {
                    if (notLoading) {
                        flags |= 4096L;
                    } else {
                        flags |= 2048L;
                    }
                }
            } else {
                isLoading = null;
                notLoading = false;
            }

            // Mask 100 is subscription flag, view model or full refresh.
            if ((flags & 100L) != 0L) {
                LiveData subscriptionFlagData;
                if (mRetryModel != null) {
                    subscriptionFlagData = mRetryModel.getSubscriptionFlag();
                } else {
                    subscriptionFlagData = null;
                }

                this.updateLiveDataRegistration(2, subscriptionFlagData);
                if (subscriptionFlagData != null) {
                    subscriptionFlag = (Boolean) subscriptionFlagData.getValue();
                } else {
                    subscriptionFlag = null;
                }
            } else {
                subscriptionFlag = null;
            }

            // Mask 104 is recurring payment, view model or full refresh; it gates every value
            // taken from the payment.
            long paymentFlags = flags & 104L;
            if (paymentFlags != 0L) {
                LiveData recurringPaymentData;
                if (mRetryModel != null) {
                    recurringPaymentData = mRetryModel.getRecurringPaymentSuccess();
                } else {
                    recurringPaymentData = null;
                }

                this.updateLiveDataRegistration(3, recurringPaymentData);
                if (recurringPaymentData != null) {
                    recurringPayment = (SubscriptionsRecurringPayment.Success) recurringPaymentData.getValue();
                } else {
                    recurringPayment = null;
                }

                BigDecimal amount;
                String invoiceUrl;
                if (recurringPayment != null) {
                    amount = recurringPayment.getAmount();
                    invoice = recurringPayment.getInvoice();
                    invoiceUrl = recurringPayment.getInvoiceUrl();
                    description = recurringPayment.getDescription();
                    externalId = recurringPayment.getExternalId();
                    planName = recurringPayment.getPlanName();
                    merchantName = recurringPayment.getMerchantName();
                } else {
                    amount = null;
                    invoice = null;
                    invoiceUrl = null;
                    description = null;
                    externalId = null;
                    planName = null;
                    merchantName = null;
                }

                contentLoaded = recurringPayment != null;
                // The sign is dropped before formatting, so an amount of -120.50 is shown the same
                // as 120.50.
                BigDecimal absoluteAmount = amount != null ? amount.abs() : null;
                hasInvoiceUrl = invoiceUrl != null;
                // Bit 256 marks an invoice URL and 128 marks its absence; only 256 is read, when
                // deciding the invoice frame.
                if (paymentFlags != 0L) {
                    if (hasInvoiceUrl) {
                        flags |= 256L;
                    } else {
                        flags |= 128L;
                    }
                }

                amountText = DateAmountFormatter.formatAmountWithCurrency(absoluteAmount);
            } else {
                amountText = null;
                recurringPayment = null;
                invoice = null;
                description = null;
                externalId = null;
                planName = null;
                merchantName = null;
                hasInvoiceUrl = false;
                contentLoaded = false;
            }
        } else {
            sliderListener = null;
            subscriptionFlag = null;
            amountText = null;
            isLoading = null;
            recurringPayment = null;
            invoice = null;
            description = null;
            externalId = null;
            planName = null;
            merchantName = null;
            notLoading = false;
            hasInvoiceUrl = false;
            contentLoaded = false;
        }

        // The invoice frame needs both an invoice URL and an invoice URL type; the check below
        // also clears it when the payment group was not dirty.
        boolean showInvoiceFrame = (flags & 256L) != 0L
                && (recurringPayment != null ? recurringPayment.getInvoiceUrlType() : null) != null;
        boolean awaitingReceipt;
        // The receipt is read and observed only while not loading, as recorded by bit 4096.
        if ((flags & 4096L) != 0L) {
            LiveData receiptData;
            if (mRetryModel != null) {
                receiptData = mRetryModel.getReceiptSuccess();
            } else {
                receiptData = null;
            }

            this.updateLiveDataRegistration(4, receiptData);
            // No receipt value, or no receipt LiveData, counts as still awaiting a receipt.
            awaitingReceipt = (receiptData != null ? (SubscriptionsReceipt.Success) receiptData.getValue() : null) == null;
        } else {
            awaitingReceipt = false;
        }

        if ((flags & 104L) == 0L || !hasInvoiceUrl) {
            showInvoiceFrame = false;
        }

        long visibilityFlags = flags & 115L;
        if (visibilityFlags != 0L) {
            // While loading, a missing receipt does not count as awaiting one, so 512 is set and
            // the slider stays hidden.
            if (!notLoading) {
                awaitingReceipt = false;
            }

            if (visibilityFlags != 0L) {
                if (awaitingReceipt) {
                    flags |= 1024L;
                } else {
                    flags |= 512L;
                }
            }
        } else {
            awaitingReceipt = false;
        }

        boolean showSlider;
        boolean notConfirmed;
        // Confirmed is read and observed only when awaiting a receipt. A null value goes through
        // safeUnbox() the same way as the loading value.
        if ((flags & 1024L) != 0L) {
            // Worked case: not loading, no receipt and confirmed false give 1024, notConfirmed
            // true and so showSlider true; once confirmed turns true, the next pass hides the
            // slider.
            LiveData confirmedData;
            if (mRetryModel != null) {
                confirmedData = mRetryModel.getConfirmed();
            } else {
                confirmedData = null;
            }

            showSlider = false;
            this.updateLiveDataRegistration(0, confirmedData);
            boolean confirmed = safeUnbox(confirmedData != null ? (Boolean) confirmedData.getValue() : null);
            notConfirmed = true;
            if (confirmed) {
                notConfirmed = false;
            }
        } else {
            showSlider = false;
            notConfirmed = false;
        }

        // Slider and details are shown while not loading, without a receipt and before confirmation
        long sliderFlags = flags & 115L;
        // When loading, or once a receipt exists, awaitingReceipt is false and showSlider keeps
        // its false default.
        if (sliderFlags != 0L && awaitingReceipt) {
            showSlider = notConfirmed;
        }

        // Mask 98 is loading, view model or full refresh; a null loading value is passed to the
        // adapter as is.
        if ((flags & 98L) != 0L) {
            VisibilityAdapter.setVisible(this.loadingView, isLoading);
        }

        if ((flags & 104L) != 0L) {
            // Payment values map onto the included binding's setters: the title gets the absolute
            // amount text, the subtitle the description, the body the external id, the button text
            // the merchant name and the icon text the plan name.
            this.mIncludedPaymentData.setTitle(amountText);
            this.mIncludedPaymentData.setSubtitle(description);
            this.mIncludedPaymentData.setBody(externalId);
            this.mIncludedPaymentData.setButtonText(merchantName);
            this.mIncludedPaymentData.setIconText(planName);
            this.invoiceComponent.setInvoice(invoice);
            VisibilityAdapter.setVisible(this.frameOne, showInvoiceFrame);
            // contentLoaded is true exactly when a recurring payment value is present.
            this.expandableLayout.setContentLoaded(contentLoaded);
        }

        if ((flags & 100L) != 0L) {
            this.mIncludedPaymentData.setVisible(subscriptionFlag);
        }

        // Bit 64 is set only by invalidateAll(), so the click listener and the expand and shrink
        // texts are applied once per full refresh, and the expandable layout is given the root
        // scroll view's id as its parent scroll view.
        if ((flags & 64L) != 0L) {
            this.mIncludedPaymentData.setClickListener(this.mClickCallback);
            String str = this.expandableLayout.getResources().getString(R.string.mpr_oneoff_payment_show_details_text);
            this.expandableLayout.setExpandViewText(str);
            this.expandableLayout.setParentScrollViewId(R.id.root);
            str = this.expandableLayout.getResources().getString(R.string.mpr_oneoff_payment_hide_details_text);
            this.expandableLayout.setShrinkViewText(str);
        }

        if ((flags & 96L) != 0L) {
            // A null listener, which comes from a missing view model, is passed on as well.
            this.slider.setSliderListener(sliderListener);
        }

        if (sliderFlags != 0L) {
            VisibilityAdapter.setVisible(this.slider, showSlider);
            VisibilityAdapter.setVisible(this.expandableLayout, showSlider);
            VisibilityAdapter.setVisible(this.frameTwo, showSlider);
        }

        // Runs last so the included binding picks up the setters called above in the same pass.
        executeBindingsOn(this.mIncludedPaymentData);
    }

    private SubscriptionsRetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable fields, matching ids 0 to 4 in onFieldChange();
        // the slot casts must match the slot numbers used by sIncludes and sViewsWithIds.
        super(bindingComponent, root, 5, (LoadingView) bindings[4], (ScrollView) bindings[8], (ReceiptPrinter) bindings[10], (Slider) bindings[6], (ScrollView) bindings[9], (SubscriptionsInvoiceComponent) bindings[2], (FrameLayout) bindings[3], (ExpandableConstraintLayout) bindings[1], (FrameLayout) bindings[5], (CoordinatorLayout) bindings[0]);
        this.loadingView.setTag((Object) null);
        // Slot 7 holds the binding created for the included layout rather than a view.
        this.mIncludedPaymentData = (RoundedDrawableButtonBinding) bindings[7];
        this.setContainedBinding(this.mIncludedPaymentData);
        this.slider.setTag((Object) null);
        this.invoiceComponent.setTag((Object) null);
        this.frameOne.setTag((Object) null);
        this.expandableLayout.setTag((Object) null);
        this.frameTwo.setTag((Object) null);
        this.coordinator.setTag((Object) null);
        this.setRootTag(root);
        // Created before invalidateAll() so the first full pass can attach it. The id 1 is passed back with
        // each click.
        this.mClickCallback = new PositionClickListener(this, 1);
        // Runs last, after every field is assigned, because it sets bit 64 and requests the first
        // full pass.
        this.invalidateAll();
    }

    /**
     * Slider listener that forwards a finished slide to the view model's onPaymentConfirmed().
     */
    public static class RetrySliderListener implements SliderChangeListener {
        private SubscriptionsRecurringRetryPaymentViewModel mViewModel;

        @Override
        public void onSliderUpdated() {
            // mViewModel is set only through bindViewModel(), and executeBindings() attaches this
            // listener to the slider only when a view model is present.
            this.mViewModel.onPaymentConfirmed();
        }

        public RetrySliderListener bindViewModel(SubscriptionsRecurringRetryPaymentViewModel viewModel) {
            this.mViewModel = viewModel;
            // Returning null for a null view model lets the caller clear the slider's listener
            // with the same call.
            return viewModel == null ? null : this;
        }
    }
}

package dk.lorbelio.p2p.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.customview.expandableconstraintlayout.ExpandableConstraintLayout;
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.component.slider.SliderChangeListener;
import dk.lorbelio.p2p.feature.component.subscriptionsInvoice.SubscriptionsInvoiceComponent;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoice;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsOneOffPayment;
import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentViewModel;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.widget.progress.LoadingView;

import java.math.BigDecimal;

/**
 * Binds SubscriptionsOneOffPaymentViewModel to the one-off payment layout. Dirty bits: 0x1 payment
 * confirmed, 0x2 one-off success, 0x4 loading, 0x8 dual device, 0x10 view model replaced, 0x20
 * full invalidation. executeBindings also derives 0x40/0x80 (loading / not loading) and
 * 0x100/0x200 (no invoice url / invoice url), but only in its local copy.
 */
public class FragmentSubscriptionsOneOffPaymentBindingImpl extends OneOffPaymentBinding {

    // Views with IDs
    @NonNull
    private static final SparseIntArray sViewsWithIds;

    // Includes
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // =================================================================================================================
    // Members
    // =================================================================================================================

    private long mDirtyFlags = -1;

    /**
     * Created on the first pass that has a view model and reused after that, so a rebind only
     * swaps the view model it holds.
     */
    @Nullable
    private OneOffPaymentSliderListener mPaymentListener;

    /**
     * The group at binding index 12 is not passed to the superclass, so this class keeps its own
     * reference to it.
     */
    @NonNull
    private final Group mGroup;

    // =================================================================================================================
    // Constructor(s)
    // =================================================================================================================

    /**
     * Construct a new binding object
     *
     * @param bindingComponent The binding component to use
     * @param view             The view to reflect
     */
    public FragmentSubscriptionsOneOffPaymentBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // 18 is the size of the bound view array. Indexes 13 to 17 are the plain-id views listed
        // in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    /**
     * CONTRUCTOR
     */
    private FragmentSubscriptionsOneOffPaymentBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] bindings) {
        // 4 is the number of observed LiveData slots and must cover ids 0 to 3 used below. The
        // order of the array indexes must match the superclass constructor parameters.
        super(bindingComponent, view, 4
                , (RoundedImageView) bindings[16]
                , (LoadingView) bindings[11]
                , (NestedScrollView) bindings[13]
                , (ReceiptPrinter) bindings[14]
                , (Slider) bindings[10]
                , (ScrollView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[15]
                , (SubscriptionsInvoiceComponent) bindings[8]
                , (FrameLayout) bindings[9]
                , (ExpandableConstraintLayout) bindings[3]
                , (FrameLayout) bindings[17]
                , (FrameLayout) bindings[2]
                , (CoordinatorLayout) bindings[0]);
        loadingView.setTag(null);
        mGroup = (Group) bindings[12];
        mGroup.setTag(null);
        slider.setTag(null);
        contentScroll.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        amountText.setTag(null);
        dateText.setTag(null);
        invoiceComponent.setTag(null);
        topContainer.setTag(null);
        expandableLayout.setTag(null);
        footerContainer.setTag(null);
        coordinatorLayout.setTag(null);
        setRootTag(view);
        // This leaves only the full-invalidation bit set, and every mask in executeBindings
        // includes it, so the first pass writes every view.
        invalidateAll();
    }

    /**
     * Invalidate all bindings
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 on its own is enough because each block mask in executeBindings contains it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Flag for pending bindings
     *
     * @return true if there are pending bindings
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only bits from change callbacks and setters are stored here. Derived bits never
            // leave executeBindings.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Called when one of the observed LiveData fields has changed
     *
     * @param localFieldId The local id of the changed LiveData
     * @param liveData     The changed liveData
     * @param fieldId      The field id
     * @return true if the bindings have been invalidated
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, @NonNull final Object liveData, final int fieldId) {
        // Slot ids match the updateLiveDataRegistration calls: 0 payment confirmed, 1 one-off
        // success, 2 loading, 3 dual device. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((MutableLiveData<Boolean>) liveData, fieldId);
            case 1 :
                return onChangeViewModelSuccess((MutableLiveData<SubscriptionsOneOffPayment.Success>) liveData, fieldId);
            case 2 :
                return onChangeViewModelExpanded((MutableLiveData<Boolean>) liveData, fieldId);
            case 3 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) liveData, fieldId);
        }
        return false;
    }

    /**
     * Called when the ViewModelEnabled was changed
     *
     * @param liveData The observed liveData
     * @param fieldId  The field id
     * @return true if the bindings have been invalidated
     */
    private boolean onChangeViewModelEnabled(@NonNull final MutableLiveData<Boolean> liveData, final int fieldId) {
        // Only a change of the LiveData value itself, field id 0, marks the binding dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Called when the ViewModelSuccess was changed
     *
     * @param liveData The observed liveData
     * @param fieldId  The field id
     * @return true if the bindings have been invalidated
     */
    private boolean onChangeViewModelSuccess(@NonNull final MutableLiveData<SubscriptionsOneOffPayment.Success> liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Called when the ViewModelExpanded was changed
     *
     * @param liveData The observed liveData
     * @param fieldId  The field id
     * @return true if the bindings have been invalidated
     */
    private boolean onChangeViewModelExpanded(@NonNull final MutableLiveData<Boolean> liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Called when the ViewModelLoading was changed
     *
     * @param liveData The observed liveData
     * @param fieldId  The field id
     * @return true if the bindings have been invalidated
     */
    private boolean onChangeViewModelLoading(@NonNull final MutableLiveData<Boolean> liveData, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    // =================================================================================================================
    // Setters
    // =================================================================================================================

    /**
     * Set the ViewModel variable
     *
     * @param variableId The variable id
     * @param value      The value to set
     * @return true if variable has been set
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        // 176 is the only variable id this binding accepts. Any other id is ignored and reported
        // as not set.
        if (176 == variableId) {
            setViewModel((SubscriptionsOneOffPaymentViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Set the viewModel
     *
     * @param viewModel The viewModel
     */
    public void setViewModel(@Nullable final SubscriptionsOneOffPaymentViewModel viewModel) {
        // Null is accepted. The next pass then reads no data and clears the slider listener.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    // =================================================================================================================
    // Execution of bindings
    // =================================================================================================================

    /**
     * Executes pending bindings synchronously
     */
    @Override
    protected void executeBindings() {

        // Get a copy of the dirtyFlags
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Get current viewModel
        @Nullable final SubscriptionsOneOffPaymentViewModel viewModel = this.viewModel;

        // Local UI variables
        @Nullable Boolean loading = null;
        @Nullable Boolean confirmed = null;
        @Nullable Boolean dualDevice = null;
        @Nullable SubscriptionsOneOffPayment.Success oneOffPaymentSuccess = null;
        @Nullable String formattedAmountWithCurrency = null;
        @Nullable String description = null;
        @Nullable String externalId = null;
        @Nullable String merchantName = null;
        @Nullable SubscriptionsInvoice invoice = null;
        @Nullable String sliderDescription = null;
        @Nullable String expandTitle = null;
        @Nullable String shrinkTitle = null;
        @Nullable OneOffPaymentSliderListener sliderListener = null;
        boolean labelVisibility = false;
        boolean hasSuccess = false;
        boolean hasInvoiceUrl = false;
        boolean singleDevice = false;
        boolean showGroup = false;
        boolean showTopContainer = false;

        // Check if the viewModel or one of its observed values has changed
        if ((0x3fL & dirtyFlags) != 0) {

            // Check if we update when the payment data has changed
            if ((0x32L & dirtyFlags) != 0) {

                // Declarations
                @Nullable BigDecimal amount = null;
                @Nullable String invoiceUrl = null;

                // Update data when successfully loaded
                @Nullable LiveData oneOffPaymentData = viewModel != null ? viewModel.getOneOffPaymentSuccess() : null;
                // Registering slot 1 again on each pass moves observation to the current view
                // model's LiveData. A null view model registers null.
                updateLiveDataRegistration(1, oneOffPaymentData);
                oneOffPaymentSuccess = oneOffPaymentData != null
                        ? (SubscriptionsOneOffPayment.Success) oneOffPaymentData.getValue()
                        : null;

                // Get the oneOffPayment success data
                if (oneOffPaymentSuccess != null) {
                    amount = oneOffPaymentSuccess.getAmount();
                    invoiceUrl = oneOffPaymentSuccess.getInvoiceUrl();
                    description = oneOffPaymentSuccess.getDescription();
                    invoice = oneOffPaymentSuccess.getInvoice();
                    externalId = oneOffPaymentSuccess.getExternalId();
                    merchantName = oneOffPaymentSuccess.getMerchantName();
                }
                // hasSuccess stays false until the success LiveData holds a value, which keeps the
                // expandable layout marked as not loaded.
                hasSuccess = oneOffPaymentSuccess != null;
                // Only the magnitude is shown. For example, an amount of -125.50 is formatted as
                // 125.50.
                @Nullable BigDecimal absoluteAmount = amount != null ? amount.abs() : null;
                // This picks derived bit 0x200 when the url is present and 0x100 when it is
                // absent. Only 0x200 lets the invoice url type be read further down.
                hasInvoiceUrl = invoiceUrl != null;
                // TextUtils.isEmpty is true for both null and "", so either one hides the
                // subtitle.
                labelVisibility = !TextUtils.isEmpty(description);

                // Format string resources
                @NonNull Resources res = amountText.getResources();
                // The external id is formatted into the resource string on every pass through this
                // block, even before a success arrives. The result goes to amountText.
                externalId = res.getString(R.string.mpr_oneoff_payment_external_id, externalId);

                // Flag whether an invoice url is present
                if ((0x32L & dirtyFlags) != 0L) {

                    // Set the invoice url flags
                    dirtyFlags |= hasInvoiceUrl
                            ? 0x200L
                            : 0x100L;
                }

                // Format the amount
                formattedAmountWithCurrency = DateAmountFormatter.formatAmountWithCurrency(absoluteAmount);
            }

            // Check if we update when the loading state has changed
            if ((0x35L & dirtyFlags) != 0) {

                // Update data when the loading state is changed
                @Nullable LiveData loadingData = viewModel != null ? viewModel.getLoading() : null;
                // Slot 2 follows loading. The value drives the loading view under mask 0x34 and
                // the group visibility under mask 0x35.
                updateLiveDataRegistration(2, loadingData);
                // A null loading value unboxes to false. singleDevice is then true and derived bit
                // 0x80 is set, the same as when loading has finished.
                loading = loadingData != null ? (Boolean) loadingData.getValue() : null;

                // Check if loading has completed
                singleDevice = !ViewDataBinding.safeUnbox(loading);

                // Flag whether the confirmed state is needed for the group visibility
                if ((0x35L & dirtyFlags) != 0L) {

                    // Set the visibility flags
                    dirtyFlags |= singleDevice
                            ? 0x80L
                            : 0x40L;
                }
            }

            // Check if we update if the viewModel is not null
            if ((0x30L & dirtyFlags) != 0 && viewModel != null) {

                // Update listener
                sliderListener = mPaymentListener;
                // This block only runs with a non-null view model. Otherwise sliderListener stays
                // null and the slider's listener is cleared below.
                if (sliderListener == null) {
                    sliderListener = mPaymentListener = new OneOffPaymentSliderListener();
                }

                // Update listener
                sliderListener = sliderListener.withViewModel(viewModel);
            }

            // Check if we update when the dual device state has changed
            if ((0x38L & dirtyFlags) != 0) {

                // Update data when the dual device state is changed
                @Nullable LiveData dualDeviceData = viewModel != null ? viewModel.getDualDevice() : null;
                // Slot 3 follows dual device, and the same Boolean drives both the content scroll
                // and the footer.
                updateLiveDataRegistration(3, dualDeviceData);
                dualDevice = dualDeviceData != null ? (Boolean) dualDeviceData.getValue() : null;
            }
        }

        // The confirmed state is only needed when loading has completed
        if ((0x80L & dirtyFlags) != 0) {

            // Update data when the confirmed state is changed
            @Nullable LiveData confirmedData = viewModel != null ? viewModel.getPaymentConfirmed() : null;
            // Slot 0 is registered only on passes where loading is not true (bit 0x80). On other
            // passes the earlier registration is left as it was.
            updateLiveDataRegistration(0, confirmedData);
            confirmed = confirmedData != null ? (Boolean) confirmedData.getValue() : null;
            // For example, confirmed null gives showGroup true and confirmed true gives false. The
            // final value also requires singleDevice, so the group stays hidden while loading.
            showGroup = !ViewDataBinding.safeUnbox(confirmed);
        }

        // The invoice url type only counts when an invoice url is present
        boolean hasInvoiceUrlType = (0x200L & dirtyFlags) != 0
                && (oneOffPaymentSuccess != null ? oneOffPaymentSuccess.getInvoiceUrlType() : null) != null;

        // Finalize visibility flags
        showGroup = (0x35L & dirtyFlags) != 0 && singleDevice && showGroup;
        // The top container shows only when this pass read a success with an invoice url and a
        // non-null invoice url type. Without bit 0x200 the type is never read.
        showTopContainer = (0x32L & dirtyFlags) != 0 && hasInvoiceUrl && hasInvoiceUrlType;

        // if statement: (52 & dirtyFlags) != 0
        if ((0x34L & dirtyFlags) != 0) {

            // Update with data from the loading state
            BindingAdapters.setVisibility(loadingView, loading);
        }

        // if statement: (53 & dirtyFlags) != 0
        if ((0x35L & dirtyFlags) != 0) {

            // Update with data from the loading/confirmed state
            BindingAdapters.setVisible(mGroup, showGroup);
        }

        // if statement: (48 & dirtyFlags) != 0
        if ((0x30L & dirtyFlags) != 0) {
            // Under mask 0x30 this may pass null, which removes the listener when the view model
            // is cleared.
            slider.setSliderListener(sliderListener);
        }

        // if statement: (32 & dirtyFlags) != 0
        if ((0x20L & dirtyFlags) != 0) {

            // Format resources
            @NonNull Resources res = slider.getResources();
            // The static texts and the scroll view link depend on nothing observed, so they are
            // set only on full invalidation (bit 0x20).
            sliderDescription = res.getString(R.string.mpr_oneoff_payment_confirm_slider_text);
            BindingAdapters2.setSliderText(slider, sliderDescription);

            // Format resources
            res = expandableLayout.getResources();
            expandTitle = res.getString(R.string.mpr_oneoff_payment_show_details_text);
            expandableLayout.setExpandViewText(expandTitle);

            // Link the scroll view used by the expandable layout
            expandableLayout.setParentScrollViewId(R.id.root);

            // Format resources
            res = expandableLayout.getResources();
            shrinkTitle = res.getString(R.string.mpr_oneoff_payment_hide_details_text);
            expandableLayout.setShrinkViewText(shrinkTitle);
        }

        // if statement: (56 & dirtyFlags) != 0
        if ((0x38L & dirtyFlags) != 0) {

            // Update with data from the dualDevice
            BindingAdapters.setVisibility(contentScroll, dualDevice);
            BindingAdapters.setVisibility(footerContainer, dualDevice);
        }

        // if statement: (50 & dirtyFlags) != 0
        if ((0x32L & dirtyFlags) != 0) {

            // Update layout with data
            TextViewBindingAdapter.setText(titleText, formattedAmountWithCurrency);
            // titleText gets the formatted amount, amountText the formatted external id and
            // dateText the merchant name.
            TextViewBindingAdapter.setText(subtitleText, description);
            BindingAdapters.setVisible(subtitleText, labelVisibility);
            TextViewBindingAdapter.setText(amountText, externalId);
            TextViewBindingAdapter.setText(dateText, merchantName);
            invoiceComponent.setInvoice(invoice);
            BindingAdapters.setVisible(topContainer, showTopContainer);
            // This passes false until a success value has arrived.
            expandableLayout.setContentLoaded(hasSuccess);
        }
    }

    // =================================================================================================================
    // Static initializer
    // =================================================================================================================

    static {
        // These are plain-id views mapped to fixed slots 13 to 17. None of them is written in
        // executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 13);
        sViewsWithIds.put(R.id.rp_receipt, 14);
        sViewsWithIds.put(R.id.tv_withdrawal_note, 15);
        sViewsWithIds.put(R.id.iv_confirm_merchant_logo, 16);
        sViewsWithIds.put(R.id.wPaymentSource, 17);
    }

    // =================================================================================================================
    // Static classes
    // =================================================================================================================

    public static class OneOffPaymentSliderListener implements SliderChangeListener {

        // =============================================================================================================
        // Members
        // =============================================================================================================

        @Nullable
        private SubscriptionsOneOffPaymentViewModel viewModel;

        // =============================================================================================================
        // Setters
        // =============================================================================================================

        /**
         * Set the viewModel
         *
         * @param viewModel The viewModel
         * @return this object, or null if the viewModel is null
         */
        @Nullable
        public OneOffPaymentSliderListener withViewModel(@Nullable final SubscriptionsOneOffPaymentViewModel viewModel) {
            // A null view model returns null, so the slider gets no listener at all rather than
            // one with nothing to call.
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        // =============================================================================================================
        // Slider listener
        // =============================================================================================================

        /**
         * Method is called whenever the slider is updated
         */
        @Override
        public void onSliderUpdated() {
            viewModel.onSliderConfirmed();
        }
    }
}

/*
 * Binds the online payment confirmation layout to an OnlinePaymentConfirmViewModel.
 * setConfirmViewModel or a change in an observed LiveData sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then reads the view model and pushes values into the views. Two LiveData
 * values are observed as local fields 0 and 1, while flow type and payment data are read only when
 * the view model is replaced or everything is invalidated. Dragging the slider reaches onIndexed
 * through a SliderCallbackAdapter, which forwards to onAcceptPayment.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import bindings.VisibilityBindingAdapters;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentActivity;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData;
import dk.lorbelio.p2p.feature.online.payment.confirm.OnlinePaymentConfirmViewModel;
import dk.lorbelio.p2p.feature.online.payment.repository.model.OnlinePaymentDetails;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;

import java.math.BigDecimal;

public class ConfirmPaymentBinding extends OnlinePaymentConfirmBinding implements dk.lorbelio.p2p.generated.callback.SliderCallbackAdapter.IndexedCallback  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no bound expression to their slots in the array mapBindings
     * fills, so slots 8 to 11 are found by id rather than by layout tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.rpReceipt, 8);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wConfirmDetails, 9);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivConfirmMerchantLogo, 10);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wPaymentSource, 11);
    }
    // views
    private final androidx.constraintlayout.widget.Group loadingGroup;
    // listeners
    private final dk.lorbelio.p2p.feature.component.slider.SliderChangeListener sliderListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass; bit
     * meanings are listed in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    public ConfirmPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 12-slot array, indexes 0 to 11, matching the highest slot used in
        // the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ConfirmPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two local field ids, 0 and 1, which executeBindings uses with
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
            , (dk.lorbelio.p2p.feature.base.customview.LoaderWithCheckmarkView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter) bindings[8]
            , (dk.lorbelio.p2p.feature.component.slider.Slider) bindings[6]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            );
        // Clears the tag on each view that mapBindings located by tag; setRootTag then ties the
        // root view to this binding.
        this.loaderView.setTag(null);
        this.loadingGroup = (androidx.constraintlayout.widget.Group) bindings[7];
        this.loadingGroup.setTag(null);
        this.contentLayout.setTag(null);
        this.secondScrollView.setTag(null);
        this.slider.setTag(null);
        this.scrollView.setTag(null);
        this.totalText.setTag(null);
        this.amountText.setTag(null);
        super.setRootTag(root);
        // listeners
        sliderListener = new dk.lorbelio.p2p.generated.callback.SliderCallbackAdapter(this, 1);
        // Sets the invalidate-all bit so the first executeBindings runs every branch, including
        // the one-time slider setup.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are checked, since the layout has no included bindings
            // (sIncludes is null).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // Invalidate
    @Override
    public void invalidateAll() {
    synchronized (this) {
        // Assigns rather than ORs: 0x8 alone matches every mask tested in executeBindings (0xf,
        // 0xd, 0xc, 0x8), and 0x20 then follows from the mediator value.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the mediator LiveData and field 1 the one read from getLoading(), as
        // registered in executeBindings; returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCanConfirm((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> IsLoading, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; setting 0x1 reruns the
        // mediator-dependent branches under masks 0xf and 0xd.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCanConfirm(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> CanConfirm, int fieldId) {
        // 0x2 falls inside mask 0xf but not 0xd, so only the loading group visibility is
        // recomputed and the loader view is left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 176 is accepted; any other id returns false so the caller knows it was
        // not applied.
        if (176 == variableId) {
            setConfirmViewModel((dk.lorbelio.p2p.feature.online.payment.confirm.OnlinePaymentConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConfirmViewModel(dk.lorbelio.p2p.feature.online.payment.confirm.OnlinePaymentConfirmViewModel ConfirmViewModel) {
        this.mViewModel = ConfirmViewModel;
        synchronized(this) {
            // 0x4 lies in masks 0xf, 0xd and 0xc, so every branch that depends on the view model
            // runs again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        OnlinePaymentConfirmViewModel mViewModel = this.mViewModel;
        // ViewDataBinding.safeUnbox(viewModel.mediator.getValue())
        boolean viewModelMediatorJavaLangObjectNull = false;
        // !ViewDataBinding.safeUnbox(viewModel.mediator.getValue())
        boolean viewModelMediatorNotTrue = false;
        // viewModel.canConfirm
        NonNullLiveData<java.lang.Boolean> viewModelCanConfirm = null;
        // viewModel.canConfirm.getValue()
        java.lang.Boolean viewModelCanConfirmGetValue = null;
        // !ViewDataBinding.safeUnbox(viewModel.canConfirm.getValue())
        boolean viewModelCanConfirmNotTrue = false;
        // viewModel.paymentData.paymentDetails.merchantName
        java.lang.String viewModelPaymentDataPaymentDetailsMerchantName = null;
        // viewModel.paymentData
        OnlinePaymentData viewModelPaymentData = null;
        // viewModel.mediator
        LiveData viewModelMediator = null;
        // viewModel.mediator.getValue()
        java.lang.Boolean viewModelMediatorGetValue = null;
        // viewModel.paymentData.paymentDetails
        OnlinePaymentDetails viewModelPaymentDataPaymentDetails = null;
        // viewModel.flowType.isSingleDevice() ? spacing_l : default_item_height
        float viewModelGetPaymentDataIsSingleDeviceAndroidDimenSpacingLAndroidDimenDefaultItemHeight = 0;
        // viewModel.paymentData.paymentDetails.amount
        BigDecimal viewModelTotalData = null;
        // viewModel.paymentData.paymentDetails.currencyCode
        java.lang.String viewModelTotalDataPaymentDetailsCurrencyCode = null;
        // viewModel.flowType
        OnlinePaymentActivity.FlowType viewModelFlowType = null;
        // viewModel.flowType.isSingleDevice()
        boolean viewModelFlowTypeIsSingleDevice = false;
        // !viewModel.flowType.isSingleDevice()
        boolean viewModelFlowTypeNotSingleDevice = false;
        // shown while not loading and the payment can't be confirmed
        boolean loadingGroupVisible = false;

        // Mask 0xf covers mediator, the second observed value, the view model and invalidate-all;
        // the mediator is re-read even when only the second value changed, because the loading
        // group needs both.
        if ((dirtyFlags & 0xfL) != 0) {


                    if (mViewModel != null) {
                        // read viewModel.mediator
                        viewModelMediator = mViewModel.getMediator();
                    }


                    // Re-registering each pass moves observation of field 0 to the mediator of a
                    // newly set view model.
                    updateLiveDataRegistration(0, viewModelMediator);


                        if (viewModelMediator != null) {
                            // read viewModel.mediator.getValue()
                            viewModelMediatorGetValue = (java.lang.Boolean) viewModelMediator.getValue();
                        }
                // read ViewDataBinding.safeUnbox(viewModel.mediator.getValue())
                viewModelMediatorJavaLangObjectNull = ViewDataBinding.safeUnbox(viewModelMediatorGetValue);
                // A null view model, mediator or value unboxes to false, so the loader is told not
                // to load and viewModelMediatorNotTrue becomes true.
                viewModelMediatorNotTrue = !viewModelMediatorJavaLangObjectNull;
            if ((dirtyFlags & 0xfL) != 0) {

                    // 0x20 and 0x10 live only in the local copy and record which way the mediator
                    // went, so the 0x20 block below runs only when the mediator value is not true.
                    if (viewModelMediatorNotTrue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }
        }
        // Mask 0xc is the view model or invalidate-all: flow type and payment data are not
        // observed, so changes to them show only after a new view model is set or invalidateAll is
        // called.
        if ((dirtyFlags & 0xcL) != 0) {

                if (mViewModel != null) {
                    // read viewModel.flowType
                    viewModelFlowType = mViewModel.getFlowType();
                    // read viewModel.paymentData
                    viewModelPaymentData = mViewModel.getPaymentData();
                }


                    // A null flow type leaves isSingleDevice false, so it is treated as not
                    // single-device.
                    if (viewModelFlowType != null) {
                        // read viewModel.flowType.isSingleDevice()
                        viewModelFlowTypeIsSingleDevice = viewModelFlowType.isSingleDevice();
                    }

                if((dirtyFlags & 0xcL) != 0) {
                    if(viewModelFlowTypeIsSingleDevice) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    if (viewModelPaymentData != null) {
                        // read viewModel.paymentData.paymentDetails
                        viewModelPaymentDataPaymentDetails = viewModelPaymentData.getPaymentDetails();
                    }
                // Example: single-device gives top padding spacing_l and hides secondScrollView;
                // otherwise the padding is default_item_height and secondScrollView is shown.
                viewModelFlowTypeNotSingleDevice = !viewModelFlowTypeIsSingleDevice;
                // read viewModel.flowType.isSingleDevice() ? spacing_l : default_item_height
                viewModelGetPaymentDataIsSingleDeviceAndroidDimenSpacingLAndroidDimenDefaultItemHeight = ((viewModelFlowTypeIsSingleDevice) ? (scrollView.getResources().getDimension(dk.lorbelio.mobilepay.R.dimen.spacing_l)) : (scrollView.getResources().getDimension(dk.lorbelio.mobilepay.R.dimen.default_item_height)));


                    // With no payment details, merchant name, currency and amount stay null and
                    // are passed as null to the text setters below.
                    if (viewModelPaymentDataPaymentDetails != null) {
                        // read viewModel.paymentData.paymentDetails.merchantName
                        viewModelPaymentDataPaymentDetailsMerchantName = viewModelPaymentDataPaymentDetails.getMerchantName();
                        // read viewModel.paymentData.paymentDetails.currencyCode
                        viewModelTotalDataPaymentDetailsCurrencyCode = viewModelPaymentDataPaymentDetails.getCurrencyCode();
                        // read viewModel.paymentData.paymentDetails.amount
                        viewModelTotalData = viewModelPaymentDataPaymentDetails.getAmount();
                    }
            }
        // Skipped when the mediator value is true; then field 1's registration is not refreshed
        // and viewModelCanConfirmNotTrue stays false.
        if ((dirtyFlags & 0x20L) != 0) {

                    if (mViewModel != null) {
                        // read viewModel.canConfirm
                        viewModelCanConfirm = mViewModel.getLoading();
                    }


                    // Field 1 observes the LiveData returned by getLoading(); a change to it
                    // arrives through onChangeCanConfirm as bit 0x2.
                    updateLiveDataRegistration(1, viewModelCanConfirm);


                    if (viewModelCanConfirm != null) {
                        // read viewModel.canConfirm.getValue()
                        viewModelCanConfirmGetValue = viewModelCanConfirm.getValue();
                    }


                // read !ViewDataBinding.safeUnbox(viewModel.canConfirm.getValue())
                viewModelCanConfirmNotTrue = !ViewDataBinding.safeUnbox(viewModelCanConfirmGetValue);
        }
        // && binds before ?:, so the group is visible only when both the mediator value and the
        // getLoading() value are not true; e.g. false and false gives true, while a true mediator
        // gives false whatever the other value.
        loadingGroupVisible = (dirtyFlags & 0xfL) != 0 && viewModelMediatorNotTrue ? viewModelCanConfirmNotTrue : false;

        // Mask 0xd leaves out 0x2, so the loader state follows the mediator value only.
        if ((dirtyFlags & 0xdL) != 0) {

            this.loaderView.setLoading(viewModelMediatorJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            VisibilityBindingAdapters.setVisible(this.loadingGroup, loadingGroupVisible);
        }
        // Only invalidate-all sets 0x8, so the listener and the fixed slider text are applied
        // once, not on each view model change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.slider.setSliderListener(sliderListener);
            Slider slider = this.slider;
            BindingAdapters2.setSliderText(slider, slider.getResources().getString(dk.lorbelio.mobilepay.R.string.online_confirm_slider_text));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Flow type and payment details feed the top padding, secondScrollView visibility and
            // both texts: totalText gets currency code and amount, amountText the merchant name.
            ViewBindingAdapter.setPaddingTop(this.scrollView, viewModelGetPaymentDataIsSingleDeviceAndroidDimenSpacingLAndroidDimenDefaultItemHeight);
            VisibilityBindingAdapters.setVisible(this.secondScrollView, viewModelFlowTypeNotSingleDevice);
            BindingAdapters.setFormattedAmount(this.totalText, viewModelTotalDataPaymentDetailsCurrencyCode, viewModelTotalData);
            TextViewBindingAdapter.setText(this.amountText, viewModelPaymentDataPaymentDetailsMerchantName);
        }
    }
    // callback functions
    @Override
    public final void onIndexed(int callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        dk.lorbelio.p2p.feature.online.payment.confirm.OnlinePaymentConfirmViewModel mViewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // callbackArg_0 is ignored; with no view model set the slider action does nothing,
        // otherwise it calls onAcceptPayment.
        viewModelJavaLangObjectNull = (mViewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            mViewModel.onAcceptPayment();
        }
    }
    /* flag mapping
        0x1 (1) = viewModel.mediator
        0x2 (2) = viewModel.canConfirm
        0x4 (4) = viewModel
        0x8 (8) = invalidate all
        0x10 (16) = viewModel.mediator value is true
        0x20 (32) = viewModel.mediator value is not true
        0x40 (64) = flow type is not single device
        0x80 (128) = flow type is single device
    flag mapping end*/
}

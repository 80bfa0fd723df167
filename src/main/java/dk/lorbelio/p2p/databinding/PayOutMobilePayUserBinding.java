/*
 * Binds a payout confirmation screen to its view model: LiveData for the confirmation data, the
 * loading state and the payment-confirmed state drives the texts, two visibilities and the slider,
 * and an included binding shows the receiver's details. Each LiveData change, the view model
 * setter and invalidateAll set bits in one shared dirty mask under the object's lock and ask for a
 * rebind. executeBindings takes and clears that mask, re-registers the LiveData it reads and
 * updates only the views whose bits are set. The nested slider listener sends a finished slide to
 * the view model's onPaymentConfirmed.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.box.model.PayOutMobilePayUserConfirmData;
import dk.lorbelio.p2p.feature.component.slider.SliderChangeListener;
import dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser.BoxPayOutMobilePayUserConfirmViewModel;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;

public class PayOutMobilePayUserBinding extends MobilePayUserPayoutBinding {

    /**
     * Sized to the 13 binding slots; records that the view in slot 1 holds an included layout
     * whose binding goes into slot 7.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no bound expressions, mapped to slots 8 to 12 so they can be handed to
     * the superclass as fields.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Slot 1 is the container that holds the include, and slot 7 receives the included
        // layout's binding, later used as footerView.
        sIncludes.setIncludes(
            1,
            new String[]{"view_box_mobile_pay_user_details"},
            new int[]{7},
            new int[]{R.layout.view_box_mobile_pay_user_details}
        );
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds
            .put(R.id.sv_printer, 8);
        sViewsWithIds
            .put(R.id.rpReceipt, 9);
        sViewsWithIds
            .put(R.id.svDataFrame, 10);
        sViewsWithIds
            .put(R.id.ivArrow, 11);
        sViewsWithIds
            .put(R.id.cMessage, 12);
    }

    /**
     * The Group in slot 6 has no field in the superclass, so its visibility is set through this
     * reference.
     */
    private final androidx.constraintlayout.widget.Group mGroup;
    /**
     * Created on first need and then reused; each rebind that covers the view model points it at
     * the current view model.
     */
    private PayOutMobilePayUserBinding.PayOutSliderListener mSliderListener;
    // 0x1 paymentConfirmed, 0x2 confirmData, 0x4 footerView, 0x8 isLoading, 0x10 viewModel, 0x20 invalidate all
    private long mDirtyFlags = -1L;

    /**
     * Finds the views of the layout into a 13-slot array and hands it to the private constructor,
     * which casts each slot to its view type.
     */
    public PayOutMobilePayUserBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        View view
    ) {
        this(
            bindingComponent,
            view,
            androidx.databinding.ViewDataBinding.mapBindings(
                bindingComponent,
                view,
                13,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    private PayOutMobilePayUserBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        View view,
        Object[] bindings
    ) {
        // The 4 is the number of local observable fields, matching the ids 0 to 3 handled in
        // onFieldChange.
        super(
            bindingComponent,
            view,
            4,
            (com.galbeto.design.component.message.MessageComponent) bindings[12],
            (android.widget.ImageView) bindings[11],
            (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[5],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
            (dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter) bindings[9],
            (dk.lorbelio.p2p.feature.component.slider.Slider) bindings[4],
            (android.widget.ScrollView) bindings[10],
            (android.widget.ScrollView) bindings[8],
            (android.widget.TextView) bindings[3],
            (android.widget.TextView) bindings[2],
            (dk.lorbelio.p2p.databinding.ProfileImageBinding) bindings[7],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
        // Clears the tags mapBindings used to find the bound views once their references are held.
        this.loadingView.setTag(null);
        this.mGroup = (androidx.constraintlayout.widget.Group) bindings[6];
        this.mGroup.setTag(null);
        this.contentLayout.setTag(null);
        this.slider.setTag(null);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        // Links the included footer binding to this one as a child.
        setContainedBinding(this.footerView);
        this.footerLayout.setTag(null);
        setRootTag(view);
        // Starts with every view marked dirty so the first executeBindings fills all of them.
        invalidateAll();
    }

    /**
     * Local field 2, the included footer binding. Only field id 0 counts: it sets bit 0x4 and
     * returns true to ask for a rebind; any other id returns false and leaves the bindings alone.
     */
    private boolean onChangeIncludedLayout(ProfileImageBinding component, int fieldId) {
        // Bit 0x4 is not in the 0x3b mask of executeBindings, so this change only leads to the
        // executeBindingsOn(footerView) call at its end.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local field 1, the confirmation data LiveData; field id 0 sets bit 0x2, which refreshes the
     * title, the amount and the footer details.
     */
    private boolean onChangeViewModelConfirmData(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.box.model.PayOutMobilePayUserConfirmData> viewModelConfirmData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local field 3, the loading LiveData; field id 0 sets bit 0x8, which re-reads loading and
     * through it the loading view and the group.
     */
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local field 0, which executeBindings registers to the view model's getPaymentConfirmed
     * LiveData; field id 0 sets bit 0x1.
     */
    private boolean onChangeViewModelIsBusy(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Starts at -1 and is nonzero until the first executeBindings, so a fresh binding reports
        // pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the mask with 0x20 instead of OR-ing it. 0x20 is in every mask
                // executeBindings tests, so every view is refreshed.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated as well so its own views are refilled on the same
        // pass.
        footerView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        // Sends a change to the handler for the local field id given in updateLiveDataRegistration
        // or the constructor; unknown ids return false.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelIsBusy((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelConfirmData((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 2: {
                return onChangeIncludedLayout((ProfileImageBinding) object, fieldId);
            }
            case 3: {
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner also goes to the included binding so its observations follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        footerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 176 is the id that setViewModel announces through notifyPropertyChanged; any other id is
        // ignored and reported as not set.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser.BoxPayOutMobilePayUserConfirmViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model, marks bit 0x10, notifies listeners of property 176 and asks for a
     * rebind; a null view model is allowed and clears the bound values on the next pass.
     */
    public void setViewModel(dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser.BoxPayOutMobilePayUserConfirmViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the mask under the lock, so a bit set by another thread while the pass
        // runs is kept for the next pass. The bits 0x40 and 0x80 added below change only this
        // local copy.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BoxPayOutMobilePayUserConfirmViewModel viewModel = this.viewModel;
        boolean viewModelIsBusyInvertedBindingAdapterToggleViewVisibility = false;
        SliderChangeListener viewModelTSliderSliderListener;
        String titleTextAndroidStringsOccasionsFromNameViewModelConfirmDataSenderOccasionName;
        Boolean viewModelIsLoadingIBB;
        boolean viewModelIsLoadingInvertedBindingAdapterToggleViewVisibility;
        String viewModelConfirmDataReceiverMobilePayUserAlias;
        String viewModelConfirmDataReceiverMobilePayUserName;
        String androidxDatabindingViewDataBindingUnboxBindingAdaptersFormatAmountWithCurrencyViewModelConfirmDataAmount;
        String viewModelConfirmDataReceiverMobilePayUserProfileId;

        // Example: only loading changed, so dirtyFlags is 0x8 and 0x8 & 0x3b is nonzero. The
        // slider and text branches are skipped, the loading branch runs, and with loading false
        // the payment-confirmed branch runs too. If only the footer changed, 0x4 skips this whole
        // block.
        if ((dirtyFlags & 0x3bL) != 0) {
            // The slider listener depends only on the view model, so it is rebuilt just for a full
            // invalidate or a new view model; a null view model gives a null listener.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                PayOutMobilePayUserBinding.PayOutSliderListener sliderListener = mSliderListener;
                if (sliderListener == null) {
                    sliderListener = new PayOutMobilePayUserBinding.PayOutSliderListener();
                    mSliderListener = sliderListener;
                }
                // bind returns null when given null, so the slider never receives a listener
                // without a view model.
                viewModelTSliderSliderListener = sliderListener.bind(viewModel);
            } else {
                viewModelTSliderSliderListener = null;
            }
            // 0x32 is invalidate, view model or confirmation data; the LiveData and its value are
            // read again whenever any of these changed.
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<PayOutMobilePayUserConfirmData> viewModelConfirmData;
                if (viewModel != null) {
                    viewModelConfirmData = viewModel.getConfirmData();
                } else {
                    viewModelConfirmData = null;
                }
                // Observes the current confirmation LiveData as local field 1 in place of the one
                // observed before, so a new view model's data reaches the views.
                updateLiveDataRegistration(1, viewModelConfirmData);
                PayOutMobilePayUserConfirmData viewModelConfirmDataGetValue;
                if (viewModelConfirmData != null) {
                    viewModelConfirmDataGetValue = viewModelConfirmData.getValue();
                } else {
                    viewModelConfirmDataGetValue = null;
                }
                BigDecimal viewModelConfirmDataAmount;
                String viewModelConfirmDataSenderOccasionName;
                // Without a value, all receiver fields and the amount stay null and are still sent
                // to the views below.
                if (viewModelConfirmDataGetValue != null) {
                    viewModelConfirmDataReceiverMobilePayUserAlias = viewModelConfirmDataGetValue.getReceiverMobilePayUserAlias();
                    viewModelConfirmDataReceiverMobilePayUserName = viewModelConfirmDataGetValue.getReceiverMobilePayUserName();
                    viewModelConfirmDataAmount = viewModelConfirmDataGetValue.getAmount();
                    viewModelConfirmDataReceiverMobilePayUserProfileId = viewModelConfirmDataGetValue.getReceiverMobilePayUserProfileId();
                    viewModelConfirmDataSenderOccasionName = viewModelConfirmDataGetValue.getSenderOccasionName();
                } else {
                    viewModelConfirmDataSenderOccasionName = null;
                    viewModelConfirmDataReceiverMobilePayUserAlias = null;
                    viewModelConfirmDataReceiverMobilePayUserName = null;
                    viewModelConfirmDataAmount = null;
                    viewModelConfirmDataReceiverMobilePayUserProfileId = null;
                }
                androidxDatabindingViewDataBindingUnboxBindingAdaptersFormatAmountWithCurrencyViewModelConfirmDataAmount = DateAmountFormatter.formatAmountWithCurrency(viewModelConfirmDataAmount);
                // The title string is formatted from amountText's resources with the sender
                // occasion name as its argument.
                titleTextAndroidStringsOccasionsFromNameViewModelConfirmDataSenderOccasionName = amountText.getResources().getString(R.string.occasions_from_name, viewModelConfirmDataSenderOccasionName);
            } else {
                titleTextAndroidStringsOccasionsFromNameViewModelConfirmDataSenderOccasionName = null;
                viewModelConfirmDataReceiverMobilePayUserAlias = null;
                viewModelConfirmDataReceiverMobilePayUserName = null;
                androidxDatabindingViewDataBindingUnboxBindingAdaptersFormatAmountWithCurrencyViewModelConfirmDataAmount = null;
                viewModelConfirmDataReceiverMobilePayUserProfileId = null;
            }
            // 0x39 is invalidate, view model, loading or payment-confirmed; a payment-confirmed
            // change re-reads loading because the group's visibility depends on both.
            long loadingFlags = dirtyFlags & 0x39L;
            if (loadingFlags != 0) {
                LiveData<Boolean> viewModelIsLoading;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.getLoading();
                } else {
                    viewModelIsLoading = null;
                }
                updateLiveDataRegistration(3, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    viewModelIsLoadingIBB = viewModelIsLoading.getValue();
                } else {
                    viewModelIsLoadingIBB = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing loading value counts as
                // not loading.
                viewModelIsLoadingInvertedBindingAdapterToggleViewVisibility = !ViewDataBinding.safeUnbox(viewModelIsLoadingIBB);
                if (loadingFlags != 0) {
                    // 0x80 marks that the payment-confirmed state has to be read as well
                    if (viewModelIsLoadingInvertedBindingAdapterToggleViewVisibility) {
                            // Not loading: payment-confirmed is read below and decides the group's
                            // visibility.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            // Loading: payment-confirmed is not read or re-registered, and the
                            // group gets false below.
                            dirtyFlags |= 0x40L;
                    }
                }
            } else {
                viewModelIsLoadingInvertedBindingAdapterToggleViewVisibility = false;
                viewModelIsLoadingIBB = null;
            }
        } else {
            viewModelIsLoadingInvertedBindingAdapterToggleViewVisibility = false;
            viewModelTSliderSliderListener = null;
            titleTextAndroidStringsOccasionsFromNameViewModelConfirmDataSenderOccasionName = null;
            viewModelConfirmDataReceiverMobilePayUserAlias = null;
            viewModelIsLoadingIBB = null;
            viewModelConfirmDataReceiverMobilePayUserName = null;
            androidxDatabindingViewDataBindingUnboxBindingAdaptersFormatAmountWithCurrencyViewModelConfirmDataAmount = null;
            viewModelConfirmDataReceiverMobilePayUserProfileId = null;
        }
        boolean viewModelPaymentConfirmedInvertedBindingAdapterToggleViewVisibility;
        if ((dirtyFlags & 0x80L) != 0) {
            LiveData<Boolean> viewModelPaymentConfirmed;
            if (viewModel != null) {
                viewModelPaymentConfirmed = viewModel.getPaymentConfirmed();
            } else {
                viewModelPaymentConfirmed = null;
            }
            // Observes the payment-confirmed LiveData as local field 0, whose changes set bit 0x1
            // and lead back here.
            updateLiveDataRegistration(0, viewModelPaymentConfirmed);
            Boolean viewModelPaymentConfirmedGetValue = viewModelPaymentConfirmed != null ? viewModelPaymentConfirmed.getValue() : null;
            // True when the payment is not confirmed or its value is null.
            viewModelPaymentConfirmedInvertedBindingAdapterToggleViewVisibility = !ViewDataBinding.safeUnbox(viewModelPaymentConfirmedGetValue);
        } else {
            viewModelPaymentConfirmedInvertedBindingAdapterToggleViewVisibility = false;
        }
        long groupFlags = dirtyFlags & 0x39L;
        // The group gets true only when not loading and not confirmed. Example: loading false and
        // confirmed false give true; loading true leaves the default false.
        if (groupFlags != 0 && viewModelIsLoadingInvertedBindingAdapterToggleViewVisibility) {
            viewModelIsBusyInvertedBindingAdapterToggleViewVisibility = viewModelPaymentConfirmedInvertedBindingAdapterToggleViewVisibility;
        }
        // 0x38 leaves out the payment-confirmed bit, because the loading view depends only on the
        // loading value; that value is passed as a Boolean and may be null.
        if ((dirtyFlags & 0x38L) != 0) {
            VisibilityAdapter.setVisibility(loadingView, viewModelIsLoadingIBB);
        }
        if (groupFlags != 0) {
            VisibilityAdapter.setVisibility(mGroup, viewModelIsBusyInvertedBindingAdapterToggleViewVisibility);
        }
        // Applied only when the listener was rebuilt, so a change to other values keeps the
        // slider's current listener.
        if ((dirtyFlags & 0x30L) != 0) {

            this.slider.setSliderListener(viewModelTSliderSliderListener);
        }


        // The receiver's alias goes to the footer's email and the profile id to its phone, as set
        // on the included binding.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextAndroidStringsOccasionsFromNameViewModelConfirmDataSenderOccasionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, androidxDatabindingViewDataBindingUnboxBindingAdaptersFormatAmountWithCurrencyViewModelConfirmDataAmount);
            this.footerView.setName(viewModelConfirmDataReceiverMobilePayUserName);
            this.footerView.setEmail(viewModelConfirmDataReceiverMobilePayUserAlias);
            this.footerView.setPhone(viewModelConfirmDataReceiverMobilePayUserProfileId);
        }
        // Runs on every pass regardless of the mask, so the included binding's own pending changes
        // are applied here.
        ViewDataBinding.executeBindingsOn(footerView);
    }
    // Listener Stub Implementations
    public static class PayOutSliderListener implements dk.lorbelio.p2p.feature.component.slider.SliderChangeListener{
        /**
         * Set by bind and read on every slide; stays null until bind gets a non-null view model.
         */
        private dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser.BoxPayOutMobilePayUserConfirmViewModel viewModel;
        @Override
        public void onSliderUpdated() {
            // A finished slide tells the view model the payment is confirmed.
            viewModel.onPaymentConfirmed();
        }

        /**
         * Returning this lets executeBindings bind and fetch the listener in one call; a null view
         * model returns null so the slider gets no listener.
         */
        public PayOutSliderListener bind(dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser.BoxPayOutMobilePayUserConfirmViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
    }
}

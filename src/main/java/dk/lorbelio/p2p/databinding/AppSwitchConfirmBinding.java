/*
 * Binds a confirm screen with a slider to a SendMoneyViewModel. The loader follows the loading
 * LiveData, and a group is shown only while neither loading nor completed. The title, subtitle and
 * footer show the amount drawn from the card, the recipient name and a partial-capture note, and
 * completing the slider calls confirm on the view model. Setters and LiveData callbacks OR bits
 * into mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * lock, then recomputes and applies only the view groups whose bits are set. Until a view model is
 * set, its values fall back to null or false.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import dk.lorbelio.mobilepay.R;

/**
 * The Group at bindings index 6 is held here because it is not passed to the SliderScreenBinding
 * constructor.
 */
public class AppSwitchConfirmBinding extends SliderScreenBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots 7 to 11 of the bindings array. Slots 0 to 6 are the views whose
        // tags are cleared in the constructor, so together they fill the 12 slots mapBindings
        // allocates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root, 7);
        sViewsWithIds.put(R.id.sv_content, 8);
        sViewsWithIds.put(R.id.data_frame, 9);
        sViewsWithIds.put(R.id.iv_confirm_merchant_logo, 10);
        sViewsWithIds.put(R.id.wPaymentSource, 11);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.Group mboundView6;
    // variables
    @androidx.annotation.Nullable
    private SliderListener mSliderListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public AppSwitchConfirmBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AppSwitchConfirmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable slots, matching field ids 0 to 2 in
        // onFieldChange. Each cast takes a view from its mapped slot; for example, index 9 is
        // data_frame from sViewsWithIds.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
            , (dk.lorbelio.p2p.feature.base.customview.LoaderWithCheckmarkView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (dk.lorbelio.p2p.feature.component.slider.Slider) bindings[5]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[11]
            );
        // Clears the binding tags on the views that mapBindings located by tag.
        this.loader.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.Group) bindings[6];
        this.mboundView6.setTag(null);
        this.slider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.coordinator.setTag(null);
        setRootTag(root);
        // Marks a full pass and schedules it. That first pass is also the only kind that sets the
        // slider text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR, because bit 0x10 is inside every mask tested in
                // executeBindings, so any other bits would add nothing to a full pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set: right after construction, and after any setter or
            // LiveData change until executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 176 is the variable id that setViewModel also passes to notifyPropertyChanged. Any other
        // id leaves the binding unchanged and returns false.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.appswitch.SendMoneyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Any assignment, even of the same or a null view model, sets bit 0x8, which is in every
     * view-model mask (0x19, 0x18, 0x1e).
     */
    public void setViewModel(@androidx.annotation.Nullable dk.lorbelio.p2p.feature.appswitch.SendMoneyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration slots. 0 is loading as read for the
        // loader, 1 is completed, and 2 is loading read again for the group. Unknown ids return
        // false, so no rebind is marked.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCompleted((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingCheck((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only field id 0 counts as a value change. Bit 0x1 matches masks 0x1f and 0x19 only, so
        // just the loader branch reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompleted(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> ViewModelCompleted, int fieldId) {
        // Bit 0x2 matches only mask 0x1e, so a completed change recomputes the group visibility
        // and nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingCheck(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> ViewModelLoadingCheck, int fieldId) {
        // The same loading LiveData is observed again under id 2. Bit 0x4 reruns the group branch
        // (mask 0x1e) but not the loader branch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the bits under the same lock the setters use, so a change arriving
            // during the pass sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works from one view model reference.
        dk.lorbelio.p2p.feature.appswitch.SendMoneyViewModel viewModel = this.viewModel;

        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCompletedGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCompletedGetValue1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue1 = false;
        boolean viewModelNotLoading = false;
        boolean mboundView6Visibility = false;
        java.lang.String viewModelValidationResultToName = null;
        boolean viewModelPreAuthorization = false;
        boolean viewModelPreAuthorization1 = false;
        java.lang.String titleTextAndroidStringAppSwitchPartialCaptureInfoTitleTextTextFormatViewModelValidationResultGetAmountWithDrawnFromCardValueFormatViewModelValidationResultGetAmountWithDrawnFromCardJavaLangStringRegionConfigGetInstanceGetCurrencySymbol = null;
        dk.lorbelio.p2p.service.model.SendMoney viewModelValidationResult = null;
        java.lang.String viewModelAmountWithDrawnFromCardFormatAmount = null;
        java.lang.String viewModelAmountWithDrawnFromCardFormatAmountWithCurrencyValue = null;
        SliderListener sliderViewModel = null;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> viewModelCompleted = null;
        java.lang.Boolean viewModelCompletedGetValue = null;
        java.math.BigDecimal viewModelValidationResultAmountWithDrawnFromCard = null;

        // 0x1f covers bits 0 to 4, that is, every input except the derived bits 0x20 and 0x40,
        // which are set inside this block.
        if ((dirtyFlags & 0x1fL) != 0) {

                // Runs for a loading change under id 0 (0x1), a new view model (0x8) or a full
                // pass (0x10). A null LiveData or value unboxes to false.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                        }
                        // Re-registers slot 0 on each run so the observer follows the current
                        // LiveData. Passing null when there is no view model removes the old
                        // registration.
                        updateLiveDataRegistration(0, viewModelLoading);

                        if (viewModelLoading != null) {
                            // read viewModel.loading.getValue()
                            viewModelLoadingGetValue = viewModelLoading.getValue();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                }
                // Mask 0x18 means these values are recomputed only on a new view model or a full
                // pass, never on a LiveData change.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read new SliderListener(viewModel)
                            if ((mSliderListener) == null) {
                                mSliderListener = new SliderListener();
                            }
                            // Inside the null check, so sliderViewModel stays null, leaving the
                            // slider without a listener, whenever no view model is set.
                            sliderViewModel = mSliderListener.setValue(viewModel);
                            // read viewModel.getValidationResult()
                            viewModelValidationResult = viewModel.getValidationResult();
                            // read viewModel.preAuthorization
                            viewModelPreAuthorization = viewModel.isPreAuthorization();
                        }

                        // With no validation result, the name and amount stay null and are still
                        // passed to the formatters and getString below.
                        if (viewModelValidationResult != null) {
                            // read viewModel.getValidationResult().toName
                            viewModelValidationResultToName = viewModelValidationResult.getToName();
                            // read viewModel.getValidationResult().getAmountWithDrawnFromCard()
                            viewModelValidationResultAmountWithDrawnFromCard = viewModelValidationResult.getAmountWithDrawnFromCard();
                        }

                        // read !viewModel.preAuthorization
                        viewModelPreAuthorization1 = !viewModelPreAuthorization;
                        // read dk.lorbelio.p2p.utils.DateAmountFormatter.formatAmount(viewModel.getValidationResult().getAmountWithDrawnFromCard())
                        viewModelAmountWithDrawnFromCardFormatAmount = dk.lorbelio.p2p.utils.DateAmountFormatter.formatAmount(viewModelValidationResultAmountWithDrawnFromCard);
                        // read dk.lorbelio.p2p.utils.DateAmountFormatter.formatAmountWithCurrency(viewModel.getValidationResult().getAmountWithDrawnFromCard())
                        viewModelAmountWithDrawnFromCardFormatAmountWithCurrencyValue = dk.lorbelio.p2p.utils.DateAmountFormatter.formatAmountWithCurrency(viewModelValidationResultAmountWithDrawnFromCard);
                        // read footerText.getResources()
                        titleTextAndroidStringAppSwitchPartialCaptureInfoTitleTextTextFormatViewModelValidationResultGetAmountWithDrawnFromCardValueFormatViewModelValidationResultGetAmountWithDrawnFromCardJavaLangStringRegionConfigGetInstanceGetCurrencySymbol = this.footerText.getResources().getString(R.string.app_switch_partial_capture_info, viewModelAmountWithDrawnFromCardFormatAmount, dk.lorbelio.p2p.helper.RegionConfig.getInstance().getCurrencySymbol());
                }
                // Mask 0x1e covers completed (0x2), loading under id 2 (0x4), the view model (0x8)
                // and a full pass (0x10), which are all the inputs of the group visibility.
                if ((dirtyFlags & 0x1eL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoading();
                        }
                        // Registered under slot 2, separate from the loader's slot 0, so a change
                        // here also reaches onChangeViewModelLoadingCheck.
                        updateLiveDataRegistration(2, viewModelLoading);

                        if (viewModelLoading != null) {
                            // read viewModel.loading.getValue()
                            viewModelLoadingGetValue = viewModelLoading.getValue();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                        // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                        viewModelNotLoading = !androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue1;
                    // Turns the loading state into a derived bit: 0x40 when not loading, 0x20 when
                    // loading. Completed is read and observed only under 0x40.
                    if((dirtyFlags & 0x1eL) != 0) {
                        if(viewModelNotLoading) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                }
        }

        // Example: loading false sets 0x40, then completed false unboxes to false and is negated
        // to true. When loading is true this block is skipped and the negated completed value
        // keeps its false default.
        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.completed
                    viewModelCompleted = viewModel.getCompleted();
                }
                // Slot 1 is updated only while not loading, so during loading the earlier
                // completed registration is left as it was.
                updateLiveDataRegistration(1, viewModelCompleted);

                if (viewModelCompleted != null) {
                    // read viewModel.completed.getValue()
                    viewModelCompletedGetValue = viewModelCompleted.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.completed.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelCompletedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCompletedGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.completed.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelCompletedGetValue1 = !androidxDatabindingViewDataBindingSafeUnboxViewModelCompletedGetValue;
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // The group shows only when not loading and not completed. Loading false with
            // completed false gives true, and loading true gives false without consulting
            // completed. With no view model, both values are null and unbox to false, so the group
            // shows.
            mboundView6Visibility = viewModelNotLoading ? androidxDatabindingViewDataBindingSafeUnboxViewModelCompletedGetValue1 : false;
        } else {
            mboundView6Visibility = false;
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Receives the unboxed loading value read under slot 0.
            this.loader.setLoading(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.mboundView6, mboundView6Visibility);
        }
        // The slider listener, the three texts and two visibilities change only with the view
        // model or a full pass.
        if ((dirtyFlags & 0x18L) != 0) {

            this.slider.setSliderListener(sliderViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelAmountWithDrawnFromCardFormatAmountWithCurrencyValue);
            // The title and footer take opposite flags. With pre-authorization the footer note
            // shows and the amount title hides; without it, the reverse.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.titleText, viewModelPreAuthorization1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelValidationResultToName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, titleTextAndroidStringAppSwitchPartialCaptureInfoTitleTextTextFormatViewModelValidationResultGetAmountWithDrawnFromCardValueFormatViewModelValidationResultGetAmountWithDrawnFromCardJavaLangStringRegionConfigGetInstanceGetCurrencySymbol);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.footerText, viewModelPreAuthorization);
        }
        // Only invalidateAll sets 0x10, so the slider text is applied on full passes, not when the
        // view model changes.
        if ((dirtyFlags & 0x10L) != 0) {

            dk.lorbelio.p2p.feature.util.BindingAdapters2.setSliderText(this.slider, this.slider.getResources().getString(R.string.app_switch_confirm_slider_text));
        }
    }
    public static class SliderListener implements dk.lorbelio.p2p.feature.component.slider.SliderChangeListener{
        private dk.lorbelio.p2p.feature.appswitch.SendMoneyViewModel value;
        @Override
        public void onSliderUpdated() {
            // Calls confirm on the view model last given to setValue. The slider receives this
            // listener only while that value is non-null.
            value.confirm();
        }
        public SliderListener setValue(dk.lorbelio.p2p.feature.appswitch.SendMoneyViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the result go straight to
            // setSliderListener, meaning no listener.
            return value == null ? null : this;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.completed
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
        flag 6 (0x40L): !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
    flag mapping end*/
}

package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Connects a LimitsInfoViewModel's LiveData to this layout and forwards close clicks to it. Each
 * LiveData has its own dirty bit (0x1 to 0x10). The view model is 0x20 and a full rebind is 0x40,
 * as the flag mapping at the end lists.
 */
public class FragmentLimitsInfoBindingImpl extends LimitsInfoBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views at indexes 5 to 8 are found by these ids. Indexes 0 to 4 have no entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wScrollView, 5);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wCurrentLimitsInfo, 6);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.lavPercentage, 7);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvReadMoreLink, 8);
    }
    // views
    private final android.widget.TextView descriptionView;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    // dirty flag
    private  long dirtyFlags = -1L;
    public FragmentLimitsInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the view array: indexes 0 to 8, so the highest index used below plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLimitsInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observed fields, matching slots 0 to 4 in onFieldChange and in executeBindings().
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ScrollView) bindings[5]
            );
        // The tags on the mapped views are cleared once the views are held in the array.
        this.closeButton.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[1];
        this.descriptionView.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        // Replaces the -1 start value with the full-rebind bit, so the first pass runs every block
        // in executeBindings().
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.limits.info.LimitsInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in every per-field mask in executeBindings(), so a new view model makes every field be read
     * and registered again.
     */
    public void setViewModel(dk.lorbelio.p2p.feature.limits.info.LimitsInfoViewModel viewModel) {
        this.limitsViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleFlow((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTitleText((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeAmountText((androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 3 :
                return onChangeEnabledFlow((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeLabelText((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibleFlow(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> VisibleFlow, int fieldId) {
        // Only fieldId 0 marks the field dirty. Any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmountText(androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> AmountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledFlow(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> EnabledFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelText(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> LabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A change that arrives during this pass
        // sets a fresh bit for the next pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean viewModelVisibleFlowGet = null;
        dk.lorbelio.p2p.feature.limits.info.LimitsInfoViewModel viewModel = limitsViewModel;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> viewModelVisibleFlow = null;
        java.lang.String viewModelTitleTextGet = null;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> viewModelTitleText = null;
        android.text.SpannableStringBuilder viewModelAmountTextGet = null;
        androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> viewModelAmountText = null;
        java.lang.Boolean viewModelEnabledFlowGet = null;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> viewModelEnabledFlow = null;
        java.lang.String viewModelLabelTextGet = null;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> viewModelLabelText = null;

        // 0x7f covers all seven bits, 0x1 to 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 = 0x40 full rebind | 0x20 view model | 0x1 visible flow. The blocks below
            // follow this pattern, each with its own field bit.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getVisibleFlow()
                        viewModelVisibleFlow = viewModel.getInfoVisible();
                    }
                    // This runs even with a null view model, so the slot always tracks the current
                    // view model's LiveData.
                    updateLiveDataRegistration(0, viewModelVisibleFlow);


                // With no view model or no LiveData, the value stays null and is passed to the
                // view as null.
                if (viewModelVisibleFlow != null) {
                    // read the current value of viewModel.getVisibleFlow()
                    viewModelVisibleFlowGet = viewModelVisibleFlow.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTitleText()
                        viewModelTitleText = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, viewModelTitleText);


                if (viewModelTitleText != null) {
                    // read the current value of viewModel.getTitleText()
                    viewModelTitleTextGet = viewModelTitleText.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAmountText()
                        viewModelAmountText = viewModel.getDescription();
                    }
                    updateLiveDataRegistration(2, viewModelAmountText);


                if (viewModelAmountText != null) {
                    // read the current value of viewModel.getAmountText()
                    viewModelAmountTextGet = viewModelAmountText.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEnabledFlow()
                        viewModelEnabledFlow = viewModel.getContinueEnabled();
                    }
                    updateLiveDataRegistration(3, viewModelEnabledFlow);


                if (viewModelEnabledFlow != null) {
                    // read the current value of viewModel.getEnabledFlow()
                    viewModelEnabledFlowGet = viewModelEnabledFlow.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLabelText()
                        viewModelLabelText = viewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(4, viewModelLabelText);


                if (viewModelLabelText != null) {
                    // read the current value of viewModel.getLabelText()
                    viewModelLabelTextGet = viewModelLabelText.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // The listener never changes, so it is attached only on a full rebind.
            this.closeButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The close button's visibility follows the enabled flow.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.closeButton, viewModelEnabledFlowGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // descriptionView shows the title text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // subtitleText takes its text from the label LiveData. Its visibility is set
            // separately, from the visible flow.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelLabelTextGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.titleText, viewModelVisibleFlowGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, viewModelAmountTextGet);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        dk.lorbelio.p2p.feature.limits.info.LimitsInfoViewModel limitsViewModel = this.limitsViewModel;
        // limitsViewModel != null
        boolean limitsViewModelJavaLangObjectNull = false;



        limitsViewModelJavaLangObjectNull = (limitsViewModel) != (null);
        // With no view model bound, the click does nothing.
        if (limitsViewModelJavaLangObjectNull) {


            limitsViewModel.onNavigationHandled();
        }
    }

    /* flag mapping
            flag 0 (0x1L): viewModel.getVisibleFlow()
            flag 1 (0x2L): viewModel.getTitleText()
            flag 2 (0x4L): viewModel.getAmountText()
            flag 3 (0x8L): viewModel.getEnabledFlow()
            flag 4 (0x10L): viewModel.getLabelText()
            flag 5 (0x20L): viewModel
            flag 6 (0x40L): null
        flag mapping end*/

}

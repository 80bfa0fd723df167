package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import dk.lorbelio.p2p.feature.util.BindingAdapters;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.customview.LoaderWithCheckmarkView;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.component.slider.SliderChangeListener;
import dk.lorbelio.p2p.feature.merchant.payment.ui.MerchantPaymentViewModel;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Binds the merchant payment screen. Dirty bits: 1 is the high risk flow (slot 0), 2 is the
 * details loaded flow (slot 1), 4 is the view model and 8 is a full rebind. Bits 16 and 32 record
 * whether high risk was required or not.
 */
public class FragmentMerchantPaymentConfirmationBindingImpl extends MerchantPaymentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private SliderListenerImpl mSliderListener;
    private final ConstraintLayout mboundView0;
    private final Group mboundView3;
    private long mDirtyFlags = -1L;

    /**
     * One instance is kept per binding and repointed at each new view model rather than recreated.
     */
    public static class SliderListenerImpl implements SliderChangeListener {
        private MerchantPaymentViewModel mViewModel;

        public SliderListenerImpl setViewModel(MerchantPaymentViewModel merchantPaymentViewModel) {
            this.mViewModel = merchantPaymentViewModel;
            if (merchantPaymentViewModel == null) {
                // Returning null for a null view model leaves the slider without a listener. As a
                // result, onSliderUpdated is only reachable while a view model is set.
                return null;
            }
            return this;
        }

        @Override
        public void onSliderUpdated() {
            this.mViewModel.onConfirm();
        }
    }

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.wComposeMerchantPaymentDetails, 4);
        sViewsWithIds.put(R.id.wPaymentSource, 5);
        sViewsWithIds.put(R.id.wPaymentCompleted, 6);
        sViewsWithIds.put(R.id.tvPaymentCompletedTitle, 7);
        sViewsWithIds.put(R.id.tvPaymentCompletedSubtitle, 8);
    }

    public FragmentMerchantPaymentConfirmationBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private FragmentMerchantPaymentConfirmationBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 2 is the number of observed slots, matching the two flow registrations in
        // executeBindings.
        super(dataBindingComponent, view, 2, (LoaderWithCheckmarkView) bindings[2], (Slider) bindings[1], (TextView) bindings[7], (TextView) bindings[8], (ComposeView) bindings[4], (LinearLayout) bindings[6], (FrameLayout) bindings[5]);
        this.loader.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (Group) bindings[3];
        this.mboundView3.setTag(null);
        this.slider.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // Slot 0 carries the high risk flow and slot 1 the details loaded flow.
            return onChangeSuccessFlow((StateFlow) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeLoadingFlow((StateFlow) object, fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (176 != variableId) {
            return false;
        }
        setViewModel((MerchantPaymentViewModel) variable);
        return true;
    }

    public void setViewModel(MerchantPaymentViewModel merchantPaymentViewModel) {
        this.viewModel = merchantPaymentViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        StateFlow<Boolean> detailsLoadedFlow;
        StateFlow<Boolean> highRiskFlow;
        boolean detailsNotLoaded;
        boolean highRiskRequired;
        boolean highRiskNotRequired;
        SliderListenerImpl sliderListenerImpl;
        Boolean detailsLoaded;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MerchantPaymentViewModel merchantPaymentViewModel = this.viewModel;
        boolean groupVisible = false;
        Boolean highRisk = null;
        // 15 = 1 | 2 | 4 | 8, which covers both flows, the view model and a full rebind.
        if ((dirtyFlags & 15) != 0) {
            if (merchantPaymentViewModel != null) {
                highRiskFlow = merchantPaymentViewModel.getHighRiskRequired();
            } else {
                highRiskFlow = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, highRiskFlow);
            if (highRiskFlow != null) {
                highRisk = highRiskFlow.getValue();
            }
            highRiskRequired = ViewDataBinding.safeUnbox(highRisk);
            highRiskNotRequired = !highRiskRequired;
            if ((dirtyFlags & 15) != 0) {
                // Bit 32 enables the details branch below, and bit 16 skips it.
                dirtyFlags = highRiskNotRequired ? dirtyFlags | 32 : dirtyFlags | 16;
            }
        } else {
            highRiskFlow = null;
            highRiskRequired = false;
            highRiskNotRequired = false;
        }
        SliderListenerImpl sliderListener = null;
        // The details flow is only observed while the high-risk flag is off
        if ((dirtyFlags & 32) != 0) {
            if (merchantPaymentViewModel != null) {
                detailsLoadedFlow = merchantPaymentViewModel.getDetailsLoaded();
            } else {
                detailsLoadedFlow = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, detailsLoadedFlow);
            if (detailsLoadedFlow != null) {
                detailsLoaded = detailsLoadedFlow.getValue();
            } else {
                detailsLoaded = null;
            }
            detailsNotLoaded = !ViewDataBinding.safeUnbox(detailsLoaded);
        } else {
            detailsNotLoaded = false;
        }
        if ((dirtyFlags & 15) != 0) {
            // For example, high risk false with details not loaded shows the group. High risk true
            // hides the group whatever the details flow holds.
            if (!highRiskNotRequired) {
                detailsNotLoaded = false;
            }
            groupVisible = detailsNotLoaded;
        }
        // 12 = 4 | 8, so the listener only changes with the view model or on a full rebind.
        if ((dirtyFlags & 12) != 0 && merchantPaymentViewModel != null) {
            SliderListenerImpl existingListener = this.mSliderListener;
            if (existingListener == null) {
                sliderListenerImpl = new SliderListenerImpl();
                this.mSliderListener = sliderListenerImpl;
            } else {
                sliderListenerImpl = existingListener;
            }
            sliderListener = sliderListenerImpl.setViewModel(merchantPaymentViewModel);
        }
        if ((dirtyFlags & 13) != 0) {
            // 13 = 1 | 4 | 8. The loader follows the high risk value, not the details flow.
            this.loader.setLoading(highRiskRequired);
        }
        if ((dirtyFlags & 15) != 0) {
            BindingAdapters.setVisible(this.mboundView3, groupVisible);
        }
        if ((dirtyFlags & 12) != 0) {
            // With no view model, this clears any previous slider listener.
            this.slider.setSliderListener(sliderListener);
        }
    }

    private boolean onChangeLoadingFlow(StateFlow<Boolean> flow, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSuccessFlow(StateFlow<Boolean> flow, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}

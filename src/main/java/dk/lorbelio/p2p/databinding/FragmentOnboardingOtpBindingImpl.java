package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.feature.util.BindingAdapters;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.onboarding.otp.OnboardingOtpViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.textview.CustomTouchEditText;

/**
 * Binds the onboarding OTP screen with two-way text. Dirty bits: 1 is loading data (slot 0), 2 is
 * OTP text data (slot 1), 4 is the view model and 8 is a full rebind.
 */
public class FragmentOnboardingOtpBindingImpl extends OtpBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    // Writes text typed into the OTP field back into the view model
    private InverseBindingListener mOtpTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentOnboardingOtpBindingImpl.this.codeInput);
            OnboardingOtpViewModel onboardingOtpViewModel = FragmentOnboardingOtpBindingImpl.this.viewModel;
            boolean hasOtpText = false;
            // With no view model or no text holder, the typed text is dropped.
            if ((onboardingOtpViewModel != null ? (char) 1 : 0) != 0) {
                MutableLiveData<String> otpText = onboardingOtpViewModel.getOtp();
                if (otpText != null) {
                    hasOtpText = true;
                }
                if (hasOtpText) {
                    otpText.setValue(text);
                }
            }
        }
    };
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_otp_header, 4);
        sViewsWithIds.put(R.id.tvOtpInfo, 5);
        sViewsWithIds.put(R.id.custom_keyboard, 6);
    }

    public FragmentOnboardingOtpBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private FragmentOnboardingOtpBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 2, (CustomKeyboardView) bindings[6], (CustomTouchEditText) bindings[2], (LoadingView) bindings[3], (ConstraintLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[5]);
        this.codeInput.setTag(null);
        this.loader.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeLoadingState((NonNullLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeOtpText((NonNullLiveData) object, fieldId);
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
            // Bit 8 is in every mask, so this rebinds the text and visibility and reattaches the
            // watcher.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (176 != variableId) {
            return false;
        }
        setViewModel((OnboardingOtpViewModel) variable);
        return true;
    }

    public void setViewModel(OnboardingOtpViewModel onboardingOtpViewModel) {
        this.viewModel = onboardingOtpViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        Boolean loading;
        String otpText;
        long dirtyFlags;
        NonNullLiveData<String> otpTextData;
        boolean contentVisible;
        NonNullLiveData<Boolean> loadingData;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnboardingOtpViewModel onboardingOtpViewModel = this.viewModel;
        // 15 covers all four bits. Mask 13 is the loading path and mask 14 the text path, each
        // together with the view model and full rebind bits.
        if ((15 & dirtyFlags) != 0) {
            if ((dirtyFlags & 13) != 0) {
                if (onboardingOtpViewModel != null) {
                    loadingData = onboardingOtpViewModel.getLoading();
                } else {
                    loadingData = null;
                }
                // Slot 0 must match the loading id dispatched in onFieldChange.
                updateLiveDataRegistration(0, loadingData);
                if (loadingData != null) {
                    loading = loadingData.getValue();
                } else {
                    loading = null;
                }
                // safeUnbox makes a null loading value count as not loading, which leaves the
                // content visible.
                contentVisible = !ViewDataBinding.safeUnbox(loading);
            } else {
                loading = null;
                contentVisible = false;
            }
            if ((dirtyFlags & 14) != 0) {
                if (onboardingOtpViewModel != null) {
                    otpTextData = onboardingOtpViewModel.getOtp();
                } else {
                    otpTextData = null;
                }
                updateLiveDataRegistration(1, otpTextData);
                if (otpTextData != null) {
                    otpText = otpTextData.getValue();
                } else {
                    otpText = null;
                }
            } else {
                otpText = null;
            }
        } else {
            otpText = null;
            contentVisible = false;
            loading = null;
        }
        if ((dirtyFlags & 14) != 0) {
            // TextViewBindingAdapter.setText skips unchanged text, so a value written back by the
            // watcher does not start an endless loop.
            TextViewBindingAdapter.setText(this.codeInput, otpText);
        }
        if ((dirtyFlags & 8) != 0) {
            // The watcher is attached only on a full rebind. On the first pass the model text is
            // set just above, before the watcher exists, so it is not echoed back.
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, this.mOtpTextWatcher);
        }
        if ((dirtyFlags & 13) != 0) {
            BindingAdapters.bindVisible(this.loader, loading);
            BindingAdapters.setVisible(this.container, contentVisible);
        }
    }

    private boolean onChangeOtpText(NonNullLiveData<String> nonNullLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeLoadingState(NonNullLiveData<Boolean> nonNullLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}

package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.onboarding.success.OnboardingSuccessViewModel;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Binds the onboarding success screen. Dirty bits: 0x1 loading LiveData, 0x2 view model replaced,
 * 0x4 full rebind.
 */
public class FragmentOnboardingSuccessBindingImpl extends OnboardingSuccessBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_success_header, 5);
        sViewsWithIds.put(R.id.tv_success_body, 6);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;

    public FragmentOnboardingSuccessBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 7 bindings: the tagged views 0 to 4 plus the two text views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentOnboardingSuccessBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[3]
                , (LottieAnimationView) bindings[2]
                , (LoadingView) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.continueButton.setTag(null);
        this.animationView.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the LiveData returned by getLoading(), registered in executeBindings.
                return onChangeViewModelEnabled((NonNullLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(NonNullLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in every mask tested in executeBindings, so assigning it alone forces a full
            // rebind.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((OnboardingSuccessViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OnboardingSuccessViewModel ViewModel) {
        this.onboardingViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.Boolean onboardingViewModelEnabledGetValue = null;
        NonNullLiveData<java.lang.Boolean> onboardingViewModelEnabled = null;
        boolean onboardingViewModelEnabledBoolean = false;
        dk.lorbelio.p2p.feature.onboarding.success.OnboardingSuccessViewModel onboardingViewModel = this.onboardingViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            if (onboardingViewModel != null) {
                onboardingViewModelEnabled = onboardingViewModel.getLoading();
            }
            updateLiveDataRegistration(0, onboardingViewModelEnabled);
            if (onboardingViewModelEnabled != null) {
                onboardingViewModelEnabledGetValue = onboardingViewModelEnabled.getValue();
            }
            // Content is shown only when not loading. A null value unboxes to false, so the
            // content shows while the loading view receives the raw null.
            onboardingViewModelEnabledBoolean = !ViewDataBinding.safeUnbox(onboardingViewModelEnabledGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The click listener and the animation are attached only on a full rebind. Neither
            // depends on view model state.
            continueButton.setOnClickListener(mCallback);
            BindingAdapters2.setLottieAnimation(animationView, R.raw.onboarding_success);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(loadingView, onboardingViewModelEnabledGetValue);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(contentLayout, onboardingViewModelEnabledBoolean);
        }
    }

    @Override
    public final void onPositionClick(int position, android.view.View view) {
        // The position is ignored because the button is the only user of this callback. With no
        // view model, the click does nothing.
        OnboardingSuccessViewModel onboardingViewModel = this.onboardingViewModel;
        boolean onboardingViewModelJavaLangObjectNull = (onboardingViewModel != null);
        if (onboardingViewModelJavaLangObjectNull) {
            onboardingViewModel.submit();
        }
    }
}

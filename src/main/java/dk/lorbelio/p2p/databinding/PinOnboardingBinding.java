/*
 * Keeps a pin onboarding screen's loading view and its content layout on opposite visibility,
 * driven by the loading-state LiveData of the view model. Changes reach the views by the same path
 * each time: setViewModel or a LiveData change sets a dirty bit and requests a rebind, and
 * executeBindings takes and clears the bits before it pushes the new visibilities. The remaining
 * views (flipper, headers, passcode fields, info text, keyboard) are only looked up here and
 * handed to the parent class, and no value is bound to them.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.onboarding.pin.OnboardingPinViewModel;
import dk.lorbelio.p2p.widget.NoLeakViewFlipper;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class PinOnboardingBinding extends PinBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.w_flipper, 3);
        sViewsWithIds.put(R.id.tv_pin_initial_header, 4);
        sViewsWithIds.put(R.id.pin_initial, 5);
        sViewsWithIds.put(R.id.tv_pin_confirm_header, 6);
        sViewsWithIds.put(R.id.pin_confirm, 7);
        sViewsWithIds.put(R.id.tv_pin_info, 8);
        sViewsWithIds.put(R.id.custom_keyboard, 9);
    }

    // views
    private final FrameLayout rootFrame;

    // bit 0: loading state, bit 1: view model, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    public PinOnboardingBinding(DataBindingComponent bindingComponent, View root) {
        // 10 must be greater than the highest index in sViewsWithIds (9), or mapBindings would
        // have no slot for the keyboard.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PinOnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not index order: index 7
        // (pin_confirm) comes before 5 (pin_initial), and the three text views go 6, 8, 4.
        // Reordering them would give each parent field the wrong view. The 1 is the number of
        // observed LiveData fields.
        super(bindingComponent, root, 1,
            (CustomKeyboardView) bindings[9],
            (LoadingView) bindings[2],
            (PasscodeView) bindings[7],
            (PasscodeView) bindings[5],
            (ConstraintLayout) bindings[1],
            (TextView) bindings[6],
            (TextView) bindings[8],
            (TextView) bindings[4],
            (NoLeakViewFlipper) bindings[3]
        );

        // initialize components
        this.loadingView.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.contentLayout.setTag(null);

        this.setRootTag(root);
        // Bit 2 forces the first executeBindings to set both visibilities even if setViewModel is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        this.requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return onChangeEnabled((NonNullLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEnabled(NonNullLiveData<Boolean> ViewModelViewEnabled, int fieldId) {
        // Only field id 0, a change of the whole value, marks bit 0; any other id returns false
        // and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        };
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 176: view model variable id
        if (176 == variableId) {
            this.setViewModel((OnboardingPinViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(OnboardingPinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 is set before the rebind request, so the pass that follows is sure to read the
            // new view model.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags inside the lock lets a change that arrives mid-pass set new bits
            // and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final OnboardingPinViewModel viewModel = mViewModel;

        Boolean androidxLifecycleNonNullLiveDataJavaLangBooleanViewModelViewEnabledBoolean = null;
        boolean androidxLifecycleNonNullLiveDataJavaLangBooleanViewModelViewEnabledPrimitiveBoolean = false;
        NonNullLiveData<Boolean> ViewModelViewEnabled = null;

        if ((dirtyFlags & 7) != 0) {


            if (viewModel != null) {
                ViewModelViewEnabled = viewModel.getLoadingState();
            }
            // Passing null here when the view model is absent drops the old observation instead of
            // leaving a stale LiveData bound.
            updateLiveDataRegistration(0, ViewModelViewEnabled);


            if(ViewModelViewEnabled != null) {
                androidxLifecycleNonNullLiveDataJavaLangBooleanViewModelViewEnabledBoolean = ViewModelViewEnabled.getValue();
            }


            // Example: a loading value of true shows the loading view and hides the content; null
            // unboxes to false, so the content layout gets true.
            androidxLifecycleNonNullLiveDataJavaLangBooleanViewModelViewEnabledPrimitiveBoolean = !ViewDataBinding.safeUnbox(androidxLifecycleNonNullLiveDataJavaLangBooleanViewModelViewEnabledBoolean);
        }
        if ((dirtyFlags & 7) != 0) {

            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.loadingView, androidxLifecycleNonNullLiveDataJavaLangBooleanViewModelViewEnabledBoolean);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.contentLayout, androidxLifecycleNonNullLiveDataJavaLangBooleanViewModelViewEnabledPrimitiveBoolean);
        }
    }
}

/*
 * Binds a ReauthorizationViewModel's Boolean loading-state LiveData to the loading view and the
 * button layout of a passcode screen. The Boolean goes unchanged to VisibilityAdapter for the
 * loading view, while the button layout is set INVISIBLE when the value is true and VISIBLE
 * otherwise. setViewModel and changes in the LiveData set bits in mDirtyFlags and request a
 * rebind. executeBindings clears those bits, re-registers the LiveData as local field 0 and
 * updates both views, and the constructor ends with invalidateAll so the first pass always runs.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationViewModel;

public class ReauthorizationLayoutBinding extends PasscodeScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six views are found by id into slots 3 to 8; slots 0 to 2, which hold the root coordinator,
     * the loading view and the button layout, come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wBottomSheet, 3);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivDismiss, 4);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.pvPin, 5);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wFingerprint, 6);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvPinMessage, 7);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.reAuthorizationCustomKeyboard, 8);
    }

    /**
     * The bits are 0x1 for a LiveData change, 0x2 for a new view model and 0x4 for a full
     * invalidation; starting at -1 sets all of them before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ReauthorizationLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 9 matches the highest slot index, which is 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ReauthorizationLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, and the views are handed over in the base
        // class's parameter order, not in slot order.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[4], (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[1], (dk.lorbelio.p2p.widget.passcode.PasscodeView) bindings[5], (dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView) bindings[8], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0], (android.widget.TextView) bindings[7], (android.widget.LinearLayout) bindings[3], (android.widget.FrameLayout) bindings[6], (android.widget.LinearLayout) bindings[2]);
        // Only the three tagged views carry binding markers that need clearing.
        this.loadingView.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.buttonLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // The assignment replaces pending bits with 0x4, which is still inside the 0x7 mask.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the LiveData returned by getLoadingState, registered in
                // executeBindings; it is cast to NonNullLiveData here.
                return onChangeViewModelEnabled((NonNullLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(NonNullLiveData<Boolean> ViewModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty, and returning true schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 176 is accepted, and any other id returns false.
        if (176 == variableId) {
            setViewModel((ReauthorizationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ReauthorizationViewModel ViewModel) {
        this.reauthorizationModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the bits under the lock keeps a change made during this pass
            // for the next pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
        dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationViewModel viewModel = reauthorizationModel;

        int viewModelEnabled20Visible = 0;
        java.lang.Boolean viewModelEnabled1 = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                viewModelEnabled = viewModel.getLoadingState();
            }
            // Re-registering on each pass follows the current view model's LiveData, and passing
            // null drops it when there is no view model.
            updateLiveDataRegistration(0, viewModelEnabled);


            if (viewModelEnabled != null) {
                viewModelEnabled1 = viewModelEnabled.getValue();
            }

            // safeUnbox turns a null value, including the case with no view model, into false, so
            // the button layout then defaults to VISIBLE.
            boolean viewModelEnabledBoolean = ViewDataBinding.safeUnbox(viewModelEnabled1);
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEnabledBoolean) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // For example, a loading state of true gives INVISIBLE, which hides the buttons but
            // keeps their space in the layout, while false or null gives VISIBLE.
            viewModelEnabled20Visible = viewModelEnabledBoolean ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The loading view receives the raw Boolean, which may be null, rather than the
            // unboxed value.
            VisibilityAdapter.setVisibility(this.loadingView, viewModelEnabled1);
            this.buttonLayout.setVisibility(viewModelEnabled20Visible);
        }
    }

}

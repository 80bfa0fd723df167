/*
 * Shows a LoadingView and hides the fragment container while the LimitsViewModel's loading
 * LiveData holds true, and does the reverse otherwise. Three events each set a bit in mDirtyFlags
 * and request a rebind: the view model (0x2), a loading change (0x1) or invalidateAll (0x4).
 * executeBindings takes and clears the bits under the instance lock, re-registers observer slot 0
 * on the current LiveData and sets both visibilities from one read of the value.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class LimitsBindingImpl extends LimitsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar is found by id, at slot 3; slots 0 to 2 are bound views that
        // mapBindings locates through their tags.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.toolbar, 3);
    }
    // views
    private final dk.lorbelio.p2p.widget.progress.LoadingView mboundView2;

    public LimitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 is the size of the bindings array, covering indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LimitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base class one observer slot, filled with the loading LiveData in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            );
        this.mboundView2 = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootLayout.setTag(null);
        this.fragmentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces the all-ones starting value; it lies inside the 0x7 mask,
                // so the next pass recomputes both visibilities.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 176 is accepted; any other id returns false and changes nothing.
        if (176 == variableId) {
            setLimits((dk.lorbelio.p2p.feature.limits.LimitsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLimits(dk.lorbelio.p2p.feature.limits.LimitsViewModel Limits) {
        // The field is written before the flag, so the rebind that follows reads the new view
        // model.
        this.viewModel = Limits;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observer slot; any other id returns false.
                return onChangeLimitsLoading((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLimitsLoading(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> LimitsLoading, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks bit 0x1 and returns true to request a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps changes that arrive mid-pass for the next
            // bind.
            mDirtyFlags = 0;
        }
        dk.lorbelio.p2p.feature.limits.LimitsViewModel Limits = viewModel;
        java.lang.Boolean limitsLoadingGetValue = null;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> limitsLoading = null;
        boolean limitsLoadingInverse = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if (Limits != null) {
                // read Limits.loading
                limitsLoading = Limits.getLoading();
            }
            // Re-registering moves the observer to the current view model's LiveData; null, when
            // there is no view model, drops the old registration.
            updateLiveDataRegistration(0, limitsLoading);


            if (limitsLoading != null) {
                // read Limits.loading.getValue()
                limitsLoadingGetValue = limitsLoading.getValue();
            }
            // read !Limits.loading.getValue()
            limitsLoadingInverse = !ViewDataBinding.safeUnbox(limitsLoadingGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both views come from the same value: true shows the loading view and hides the
            // container, and false does the opposite.
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibilityNullable(this.mboundView2, limitsLoadingGetValue);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(this.fragmentContainer, limitsLoadingInverse);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Limits.loading
        flag 1 (0x2L): Limits
        flag 2 (0x4L): null
    flag mapping end*/
}

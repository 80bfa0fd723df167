/*
 * Swaps a LoadingView and a FrameLayout container according to the RaiseIdLevelViewModel's loading
 * LiveData: the container is shown only when loading is not true. Three events each set a bit in
 * mDirtyFlags and request a rebind: the view model (0x2), a loading change (0x1) or invalidateAll
 * (0x4). executeBindings takes and clears the bits under the instance lock, moves observer slot 0
 * to the current LiveData and sets both visibilities.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class RaiseIdBindingImpl extends RaiseIdLevelBinding  {

    private static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; all three slots of the bindings array come from the tags of
     * bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final dk.lorbelio.p2p.widget.progress.LoadingView mboundView2;

    public RaiseIdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the size of the bindings array, covering indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RaiseIdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base class one observer slot, used for the loading LiveData.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Tags were needed only to locate these views during mapBindings, so they are cleared once
        // references are held.
        this.frameContainer.setTag(null);
        this.mboundView2 = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[2];
        this.mboundView2.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces the all-ones starting value and falls inside the 0x7
                // mask, so the first pass sets both views.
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
            setRaiseIdLevel((dk.lorbelio.p2p.feature.identification.raiseidlevel.RaiseIdLevelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRaiseIdLevel(dk.lorbelio.p2p.feature.identification.raiseidlevel.RaiseIdLevelViewModel RaiseIdLevel) {
        // The field is written before the flag, so the rebind that follows uses the new view
        // model.
        this.raiseIdLevelViewModel = RaiseIdLevel;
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
                return onChangeRaiseIdLevelViewModelLoading((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRaiseIdLevelViewModelLoading(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> RaiseIdLevelViewModelLoading, int fieldId) {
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
        dk.lorbelio.p2p.feature.identification.raiseidlevel.RaiseIdLevelViewModel raiseIdLevel = raiseIdLevelViewModel;
        java.lang.Boolean raiseIdLevelViewModelLoadingGetValue = null;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> raiseIdLevelViewModelLoading = null;
        boolean raiseIdLevelViewModelLoadingInverse = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if (raiseIdLevel != null) {
                // read RaiseIdLevelViewModel.loading
                raiseIdLevelViewModelLoading = raiseIdLevel.getLoading();
            }
            // Re-registering moves the observer to the current view model's LiveData; null, when
            // there is no view model, drops the old registration.
            updateLiveDataRegistration(0, raiseIdLevelViewModelLoading);


            if (raiseIdLevelViewModelLoading != null) {
                // read RaiseIdLevelViewModel.loading.getValue()
                raiseIdLevelViewModelLoadingGetValue = raiseIdLevelViewModelLoading.getValue();
            }
            // read !RaiseIdLevelViewModel.loading.getValue()
            raiseIdLevelViewModelLoadingInverse = !ViewDataBinding.safeUnbox(raiseIdLevelViewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both views come from the same value: true hides the container and shows the loading
            // view, and false does the opposite.
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(this.frameContainer, raiseIdLevelViewModelLoadingInverse);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibilityNullable(this.mboundView2, raiseIdLevelViewModelLoadingGetValue);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): RaiseIdLevelViewModel.loading
        flag 1 (0x2L): RaiseIdLevel
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds a view model's loading-state LiveData to two views that show in turn: the loading view
 * gets the value and the coordinator layout gets its negation. Setting the view model or a change
 * in that LiveData sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock, reads the current value and sets both visibilities. The
 * LiveData is observed as local field 0 and registered again on every pass, so a new view model
 * replaces the old subscription.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.AddNewSendingAccountViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class AddNewSendingAccountBinding extends LoadingCoordinatorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ConstraintLayout rootLayout;

    // bit 0: loading state, bit 1: view model, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    public AddNewSendingAccountBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 3 sizes the bindings array; its indices 0 to 2 are read below as the root
        // layout, the coordinator and the loading view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AddNewSendingAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; it must cover id 0, the only id used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 1,
            (LoadingView) bindings[2],
            (CoordinatorLayout) bindings[1]
        );

        // initialize components
        this.loadingView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coordinatorLayout.setTag(null);

        this.setRootTag(root);
        // Setting bit 2 here makes the first executeBindings run the whole mask 7 block, even
        // before any view model is set.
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
            // Any set bit counts as pending, including bit 2 left by invalidateAll.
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
        // Field id 0 means the whole LiveData value changed; other ids return false, so no rebind
        // is scheduled.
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
            this.setViewModel((AddNewSendingAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AddNewSendingAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one synchronized step means a change that arrives
            // during this pass sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AddNewSendingAccountViewModel viewModel = mViewModel;

        Boolean androidxLifecycleNonNullLiveDataJavaLangBooleanViewModelViewEnabledBoolean = null;
        boolean androidxLifecycleNonNullLiveDataJavaLangBooleanViewModelViewEnabledPrimitiveBoolean = false;
        NonNullLiveData<Boolean> ViewModelViewEnabled = null;

        if ((dirtyFlags & 7) != 0) {


            if (viewModel != null) {
                ViewModelViewEnabled = viewModel.getLoadingState();
            }
            // This runs even when the view model is null, so the LiveData of a removed view model
            // is no longer observed.
            updateLiveDataRegistration(0, ViewModelViewEnabled);


            if(ViewModelViewEnabled != null) {
                androidxLifecycleNonNullLiveDataJavaLangBooleanViewModelViewEnabledBoolean = ViewModelViewEnabled.getValue();
            }


            // safeUnbox turns null into false, so with no view model or no value this is true; a
            // loading value of true gives false here and false gives true.
            androidxLifecycleNonNullLiveDataJavaLangBooleanViewModelViewEnabledPrimitiveBoolean = !ViewDataBinding.safeUnbox(androidxLifecycleNonNullLiveDataJavaLangBooleanViewModelViewEnabledBoolean);
        }
        if ((dirtyFlags & 7) != 0) {

            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.loadingView, androidxLifecycleNonNullLiveDataJavaLangBooleanViewModelViewEnabledBoolean);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.coordinatorLayout, androidxLifecycleNonNullLiveDataJavaLangBooleanViewModelViewEnabledPrimitiveBoolean);
        }
    }
}

/*
 * Binds a list screen to a BooleanViewModel by showing either a loading view or the content
 * layout, driven by one observed Boolean LiveData. setViewModel or a change in that LiveData sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then re-registers the observer and
 * sets both visibilities from the current value. Each of the three flags leads to the same full
 * pass.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import bindings.VisibilityBindingAdapters;
import app.viewmodel.BooleanViewModel;

public class LogEntriesBinding extends ListLoadingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 and 4, the header and the list, are found by id because nothing is bound to
        // them.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_header, 3);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.rv_log_entries, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * All bits stay set until invalidateAll in the constructor replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public LogEntriesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LogEntriesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single local field id, field 0, for the booleanState LiveData.
        super(bindingComponent, root, 1
            , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings used to locate the tagged views in slots 0 to 2; setRootTag
        // then ties the root view to this binding.
        this.loadingView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        super.setRootTag(root);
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
    // Invalidate
    @Override
    public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 holds whatever getBooleanState() returned at the last registration, cast
                // here to MutableLiveData.
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        // fieldId 0 is a change of the LiveData value; setting 0x1 reruns the whole binding pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 176 is accepted; any other id returns false.
        if (176 == variableId) {
            setViewModel((app.viewmodel.BooleanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.viewmodel.BooleanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a change during this pass set fresh bits
            // and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.booleanState
        LiveData viewModelBooleanState = null;
        // viewModel
        BooleanViewModel mViewModel = this.mViewModel;
        // viewModel.booleanState != true
        boolean viewModelBooleanStateJavaLangObjectTrue = false;
        // viewModel.booleanState.getValue()
        java.lang.Boolean viewModelBooleanStateGetValue = null;

        // Mask 0x7 covers all three flags, so any change re-reads booleanState from the current
        // view model.
        if ((dirtyFlags & 0x7L) != 0) {

                if (mViewModel != null) {
                    // read viewModel.booleanState
                    viewModelBooleanState = mViewModel.getBooleanState();
                }


                // Re-registering each pass moves observation to the LiveData of a newly set view
                // model.
                updateLiveDataRegistration(0, viewModelBooleanState);


		            if (viewModelBooleanState != null) {
		                // read viewModel.booleanState.getValue()
		                viewModelBooleanStateGetValue = (java.lang.Boolean) viewModelBooleanState.getValue();
		            }
                // read viewModel.booleanState != true
                viewModelBooleanStateJavaLangObjectTrue = !ViewDataBinding.safeUnbox(viewModelBooleanStateGetValue);
        }
        // The views get opposite states: a value of true passes true to loadingView and false to
        // contentLayout; a null value or null view model passes null to loadingView and true to
        // contentLayout, since safeUnbox turns null into false.
        if ((dirtyFlags & 0x7L) != 0) {

            VisibilityBindingAdapters.setVisible(this.loadingView, viewModelBooleanStateGetValue);
            VisibilityBindingAdapters.setVisible(this.contentLayout, viewModelBooleanStateJavaLangObjectTrue);
        }
    }
    /* flag mapping
        0x1 (1) = viewModel.booleanState
        0x2 (2) = viewModel
        0x4 (4) = invalidate all
    flag mapping end*/
}

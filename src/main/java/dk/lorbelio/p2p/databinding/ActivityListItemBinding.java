/*
 * Keeps a list layout's loading indicator and list in step with the loading LiveData of a
 * SubActivityListViewModel. Setting the view model, a change of that LiveData, or a full
 * invalidation each sets a bit in dirtyFlags and requests a rebind. executeBindings then takes
 * those bits, re-reads the LiveData and passes its value to both views through VisibilityAdapter.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.feature.activity.activityList.subactivities.SubActivityListViewModel;

public class ActivityListItemBinding extends ActivityListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-work bits: 0x1 the loading LiveData changed, 0x2 a new view model was set, 0x4
     * everything must be rebound; the start value is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    public ActivityListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three views are collected from binding tags, none by id: index 0 the root layout, 1 the
        // RecyclerView, 2 the LoadingView; the 1 passed to super is the count of observed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.loadingView.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x4 alone falls inside the 0x7 mask, so the next executeBindings
            // rewrites every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 176 is accepted; any other id returns false, and a value of the wrong type
        // throws ClassCastException.
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((SubActivityListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(SubActivityListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered in executeBindings; a true result makes the
                // base class schedule a rebind.
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a change arriving during the
        // rebind sets fresh bits instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelLoadingLiveGetValueBoolean = false;
        // viewModel
        SubActivityListViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelLoadingLiveGetValue = null;
        // viewModel.getLoadingLive()
        LiveData<java.lang.Boolean> viewModelLoadingLive = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getLoadingLive()
                    viewModelLoadingLive = viewModel.getLoadingLive();
                }
                // Registering on every pass moves the observer to the current view model's
                // LiveData, or drops it when that is null.
                updateLiveDataRegistration(0, viewModelLoadingLive);


                if (viewModelLoadingLive != null) {
                    // read viewModel.getLoadingLive().getValue()
                    viewModelLoadingLiveGetValue = viewModelLoadingLive.getValue();
                }


                // read !ViewDataBinding.safeUnbox(viewModel.getLoadingLive().getValue())
                viewModelLoadingLiveGetValueBoolean = !ViewDataBinding.safeUnbox(viewModelLoadingLiveGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.loadingView, viewModelLoadingLiveGetValueBoolean);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.recyclerView, viewModelLoadingLiveGetValue);
        }
    }
}

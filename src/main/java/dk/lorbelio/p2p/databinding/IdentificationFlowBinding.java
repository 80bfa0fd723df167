/*
 * Binds the identification flow screen to a FullIdFlowViewModel, whose loading LiveData is the
 * only bound value. The value goes to a loading view, and its negation goes to the separator and
 * the fragment container. Observer callbacks and setViewModel set bits in mDirtyFlags.
 * executeBindings clears those bits and, if any was set, sets all three visibilities again.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.identification.fullidflow.FullIdFlowViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class IdentificationFlowBinding extends FullIdFlowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the toolbar is mapped by id, to slot 3; the other slots come from tags in the layout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    /**
     * The loading view in slot 1 has no field in the base class, so it is held here.
     */
    private final LoadingView mboundView1;

    // 0x1 loading, 0x2 viewModel, 0x4 everything
    private long mDirtyFlags = -1L;

    public IdentificationFlowBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: container, loading view, fragment container and toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IdentificationFlowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (View) bindings[3]
                , (FragmentContainerView) bindings[2]
        );
        this.mboundView1 = (LoadingView) bindings[1];
        this.mboundView1.setTag(null);
        this.container.setTag(null);
        this.fragmentContainer.setTag(null);
        setRootTag(root);
        // Starts from the everything bit so the first pass reads loading.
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((NonNullLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onLoadingChanged(NonNullLiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only field id 0 sets the loading bit and asks for a rebind; other ids are ignored.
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
        switch (variableId) {
            // 176 is the only id handled; any other id returns false.
            case 176:

                setViewModel((FullIdFlowViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copied and reset under the lock so that changes made during the update are kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        FullIdFlowViewModel viewModel = mViewModel;
        // 0x7 covers loading, viewModel and everything, so every flag leads to the same work.
        long loadingDirty = dirtyFlags & 0x7L;
        // !viewModel.loading.value
        boolean notLoading = false;
        // viewModel.loading.value
        Boolean viewModelLoadingValue = null;

        if (loadingDirty != 0) {
            NonNullLiveData<Boolean> viewModelLoading;
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            } else {
                viewModelLoading = null;
            }
            // Moves the slot 0 observer onto the current loading LiveData, or drops it when there
            // is none.
            updateLiveDataRegistration(0, viewModelLoading);
            if (viewModelLoading != null) {
                viewModelLoadingValue = viewModelLoading.getValue();
            }
            // With no view model or a null value, safeUnbox yields false, so notLoading is true
            // and the separator and fragment container receive true.
            notLoading = !ViewDataBinding.safeUnbox(viewModelLoadingValue);
        }
        if (loadingDirty != 0) {
            VisibilityAdapter.setVisible(this.mboundView1, viewModelLoadingValue);
            // The separator and the fragment container share notLoading, the opposite of what the
            // loading view receives.
            VisibilityAdapter.setVisible(this.separator, notLoading);
            VisibilityAdapter.setVisible(this.fragmentContainer, notLoading);
        }
    }

    public void setViewModel(FullIdFlowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The viewModel bit is inside 0x7, so the next pass reads loading again from the new
            // view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
}

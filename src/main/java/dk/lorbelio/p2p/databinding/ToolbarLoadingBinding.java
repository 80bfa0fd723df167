/*
 * Binds a coordinator screen with a toolbar, a bottom navigation view and a LoadingView to a
 * MainActivityViewModel. The view model's profileMenuSeen LiveData is observed as local field 0. A
 * change to that LiveData, or a new view model, sets a dirty bit. executeBindings then reads the
 * current value and passes it to BindingAdapters.setVisible for the loading view.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class ToolbarLoadingBinding extends CoordinatorViewBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    // views
    private final ConstraintLayout rootLayout;
    private final LoadingView loadingView;

    /**
     * Bit 1 means the observed LiveData changed, 2 means the view model was replaced, and 4 means
     * a full rebind. Starting at -1 sets every bit.
     */
    private long dirtyFlags = -1L;

    // views that have an id, mapped to their index in the bindings array
    static {
        // Slots 0 to 2 hold the tagged coordinator, root layout and loading view. The toolbar and
        // bottom navigation view sit in slots 3 and 4, found by id.
        VIEWS_WITH_IDS.put(R.id.toolbar, 3);
        VIEWS_WITH_IDS.put(R.id.bottomNavigationView, 4);
    }

    public ToolbarLoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private ToolbarLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field. The arguments follow the superclass constructor's order, which takes
        // the bottom navigation view first.
        super(bindingComponent, root, 1, (View) bindings[4], (CoordinatorLayout) bindings[0], (View) bindings[3]);
        coordinator.setTag(null);
        rootLayout = (ConstraintLayout) bindings[1];
        rootLayout.setTag(null);
        loadingView = (LoadingView) bindings[2];
        loadingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(dk.lorbelio.p2p.feature.MainActivityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // notifyPropertyChanged tells listeners on this binding about the new view model. The
            // rebind that follows reads profileMenuSeen from it.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0
                    ;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough, because mask 7 in executeBindings covers all three bits.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData<Boolean>) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<Boolean> IsLoading, int fieldId) {
        // LiveData updates arrive with fieldId 0. Returning true makes the base class schedule a
        // rebind, and any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean _variablesSet = true;
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.MainActivityViewModel) variable);
        } else {
            _variablesSet = false;
        }
        return _variablesSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        dk.lorbelio.p2p.feature.MainActivityViewModel mViewModel = this.mViewModel;
        Boolean showProfileButton = null;
        // Mask 7 covers every bit, so any change reads the LiveData again and re-applies
        // visibility. With no view model, the registration is cleared and null is passed to
        // setVisible.
        if ((dirtyFlags & 7L) != 0) {

            LiveData profileMenuSeen = null;
            if (mViewModel != null) {
                profileMenuSeen = mViewModel.getProfileMenuSeen();
            }
            // Re-registering slot 0 moves the observer to the current view model's LiveData, or
            // drops it when that is null.
            updateLiveDataRegistration(0, profileMenuSeen);


            if (profileMenuSeen != null) {
                showProfileButton = (Boolean) profileMenuSeen.getValue();
            }
        }
        if ((dirtyFlags & 7L) != 0) {
            BindingAdapters.setVisible(this.loadingView, showProfileButton);
        }
    }

}

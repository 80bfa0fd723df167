/*
 * Binds an onboarding screen's view model to two views: the group and the loading view are shown
 * or hidden based on the current value of the view model's state LiveData. setViewModel or a
 * change in that LiveData sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears the bits under the lock, re-registers the LiveData in observer slot 0 and
 * derives both visibilities. invalidateAll, called from the constructor, marks everything dirty so
 * the first pass runs the full binding.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.onboarding.ftn.OnboardingFtnInfoViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class OnboardingFtnBinding extends FtnOnboardingBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding indexes 3 to 6; indexes 0 to 2 are the container, group and loading
     * view, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivFtn, 3);
        sViewsWithIds.put(R.id.tvInfoHeader, 4);
        sViewsWithIds.put(R.id.tvInfo, 5);
        sViewsWithIds.put(R.id.bNext, 6);
    }
    private final LoadingView loadingView;
    /**
     * Dirty bits: 1 means a state LiveData change, 2 a new view model and 4 a full invalidation;
     * mask 7 in executeBindings tests any of them.
     */
    private long mDirtyFlags = -1L;

    public OnboardingFtnBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 7 slots, one per binding index 0 to 6, filled from the root by
        // mapBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OnboardingFtnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching the single slot 0 that executeBindings
        // uses for the state LiveData.
        super(bindingComponent, root, 1
            , (Button) bindings[6]
            , (Group) bindings[1]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.group.setTag(null);
        this.loadingView = (LoadingView) bindings[2];
        this.loadingView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
            return true;
        }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 4 alone falls within mask 7, so the next pass
                // recomputes every binding.
                this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the state LiveData registered in executeBindings; any other slot
                // reports no change.
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<OnboardingFtnInfoViewModel.ViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<OnboardingFtnInfoViewModel.ViewState> ViewModelState, int fieldId) {
        // Only fieldId 0 marks bit 1 and returns true; any other id is ignored and reports no
        // change.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 176 is accepted: a value of another type fails the cast, and any other
        // id returns false so the caller knows nothing was set.
        if (176 == variableId) {
            setViewModel((OnboardingFtnInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(OnboardingFtnInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 makes the next executeBindings call getState() on the new model; with a null
            // model the LiveData is null and slot 0 is unregistered.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags together under the lock, so a change arriving during this
        // pass sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnboardingFtnInfoViewModel mViewModel = this.mViewModel;
        OnboardingFtnInfoViewModel.ViewState viewModelStateValue = null;
        boolean loaderVisible = false;
        boolean viewModelStateIsNull = false;
        boolean viewModelStateLoading = false;
        if ((dirtyFlags & 7) != 0) {
            LiveData<OnboardingFtnInfoViewModel.ViewState> viewModelState = null;
            if (mViewModel != null) {
                viewModelState = mViewModel.getState();
            }
            // Moves observer slot 0 to the current state LiveData so later emissions reach
            // onFieldChange; passing null when there is no model drops the old observer.
            updateLiveDataRegistration(0, viewModelState);


            if (viewModelState != null) {
                viewModelStateValue = viewModelState.getValue();
            }
            viewModelStateIsNull = viewModelStateValue == null;
            viewModelStateLoading = viewModelStateValue instanceof OnboardingFtnInfoViewModel.ViewState.Loading;
            if ((dirtyFlags & 7) != 0) {
                if (viewModelStateIsNull) {
                        dirtyFlags |= 256;
                }
                else {
                        dirtyFlags |= 128;
                }
            }
            if ((dirtyFlags & 7) != 0) {
                if (viewModelStateLoading) {
                        dirtyFlags |= 16;
                }
                else {
                        dirtyFlags |= 8;
                }
            }
        }

        boolean groupVisible = false;
        // Bits 8, 16, 128 and 256 are local to this pass and pick which checks run. Example:
        // Authenticated sets 128 and 8, so groupVisible becomes true and the ReceivedUrl check
        // gives false, which leaves the loader hidden.
        if ((dirtyFlags & 128) != 0) {
            groupVisible = viewModelStateValue instanceof OnboardingFtnInfoViewModel.ViewState.Authenticated;
        }
        boolean viewModelStateFetchingUrl = false;
        if ((dirtyFlags & 8) != 0) {
            viewModelStateFetchingUrl = viewModelStateValue instanceof OnboardingFtnInfoViewModel.ViewState.ReceivedUrl;
        }

        // The loader shows for Loading or ReceivedUrl. Example: Loading sets bit 16,
        // skips the ReceivedUrl check and forces the loader on. A null state sets bits 256 and 8,
        // so the group shows and the loader stays hidden.
        if ((dirtyFlags & 7) != 0) {
            if (viewModelStateLoading) {
                    viewModelStateFetchingUrl = true;
            }
            if (viewModelStateIsNull) {
                    groupVisible = true;
            }
            if ((dirtyFlags & 7) != 0) {
                if (viewModelStateFetchingUrl) {
                        dirtyFlags |= 64;
                }
                else {
                        dirtyFlags |= 32;
                }
            }
        }
        else {
            // With no bit of mask 7 set, both values reset, but the visibility calls below are
            // skipped too, so the views keep their last state.
            groupVisible = false;
            viewModelStateFetchingUrl = false;
        }

        // ViewState has no Processing state: only Loading and ReceivedUrl show the loader.
        boolean viewModelStateProcessing = false;
        if ((dirtyFlags & 7) != 0) {
            loaderVisible = viewModelStateFetchingUrl ? true : viewModelStateProcessing;
        }
        if ((dirtyFlags & 7) != 0) {
            BindingAdapters.setVisible(this.group, groupVisible);
            BindingAdapters.setVisible(this.loadingView, loaderVisible);
        }
    }
}

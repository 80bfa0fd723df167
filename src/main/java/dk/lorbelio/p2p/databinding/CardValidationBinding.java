/*
 * Binds an AccountValidationViewModel's state LiveData to two Lottie animation views, so that one
 * view follows a Loading state and the other a Valid state. Setting the view model, or a change in
 * the observed LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits, re-reads the state, re-registers the LiveData as local field 0 and
 * passes the two flags to VisibilityAdapter. The constructor maps the layout's views first and
 * calls invalidateAll last, so the first binding pass always runs.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationViewModel;

public class CardValidationBinding extends ValidationAnimationBinding {

    /**
     * There are no included layouts, so mapBindings receives null for that table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; each value is the slot that view takes in the
     * array mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvValidationTitle, 3);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvValidationDescription, 4);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a change of the state LiveData, 0x2 a new view model and 0x4 a full
     * invalidation; starting at -1 sets every bit, so nothing counts as clean before the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public CardValidationBinding(DataBindingComponent bindingComponent, View root) {
        // The size of 5 covers the root at slot 0, the two tagged animations at slots 1 and 2, and
        // the two id-mapped text views at slots 3 and 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CardValidationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 2 goes to the base class as
        // firstAnimation and slot 1 as secondAnimation.
        super(bindingComponent, root, 1, (com.airbnb.lottie.LottieAnimationView) bindings[2], (com.airbnb.lottie.LottieAnimationView) bindings[1], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3]);
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.firstAnimation.setTag(null);
        this.secondAnimation.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // The assignment replaces any pending bits with 0x4, which still falls inside the 0x7
            // mask that executeBindings tests.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the state LiveData registered in executeBindings; no other id
                // is registered, so any other id reports no change.
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationViewModel.ValidationState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationViewModel.ValidationState> ViewModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty; returning true lets the base class schedule a
        // rebind.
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
        // Only variable id 176 is accepted, and any other id returns false so the caller knows
        // nothing was set.
        if (176 == variableId) {
            setViewModel((AccountValidationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AccountValidationViewModel ViewModel) {
        this.validationModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        // A rebind is requested even when the same view model is passed again.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationViewModel.ValidationState> viewModelState = null;
        dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationViewModel.ValidationState viewModelStateGetValue = null;
        boolean viewModelStateIsLoading = false;
        dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationViewModel viewModel = validationModel;
        boolean viewModelStateIsValid = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Registering on every pass moves the observer to the current LiveData; passing null
            // when there is no view model drops the old registration.
            updateLiveDataRegistration(0, viewModelState);


            if (viewModelState != null) {
                // read viewModel.state.getValue()
                viewModelStateGetValue = viewModelState.getValue();
            }


            // read viewModel.state.getValue() is dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationViewModel.ValidationState.Loading
            viewModelStateIsLoading = viewModelStateGetValue instanceof dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationViewModel.ValidationState.Loading;
            // read viewModel.state.getValue() is dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationViewModel.ValidationState.Valid
            viewModelStateIsValid = viewModelStateGetValue instanceof dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation.AccountValidationViewModel.ValidationState.Valid;
        }
        // For example, a Loading value passes false for firstAnimation and true for
        // secondAnimation, and a Valid value passes the reverse; a null view model or a null value
        // passes false to both.
        if ((dirtyFlags & 0x7L) != 0) {

            VisibilityAdapter.setVisibility(this.firstAnimation, viewModelStateIsValid);
            VisibilityAdapter.setVisibility(this.secondAnimation, viewModelStateIsLoading);
        }
    }

}

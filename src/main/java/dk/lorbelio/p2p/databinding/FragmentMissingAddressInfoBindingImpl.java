package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.component.recursiveradiogroup.RecursiveRadioGroup;
import dk.lorbelio.p2p.feature.identification.missingaddress.info.MissingAddressInfoViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;

/**
 * Binds the missing-address info screen. The continue button's enabled state follows the view
 * model's continue-enabled LiveData. Both cards and the button pass clicks to the view model by
 * position, and both included layouts get the same view model.
 */
public class FragmentMissingAddressInfoBindingImpl extends FragmentMissingAddressInfoBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots: 0 is the root, 1–3 are bound views, 4–5 are the included layouts, and
        // 6–9 are views that are only looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The abroad layout is included in the first card (slot 1) and its binding goes to slot 4.
        // The protected layout is included in the second card (slot 2) and its binding goes to
        // slot 5.
        sIncludes.setIncludes(1, new String[]{"view_address_abroad_component"}, new int[]{4}, new int[]{R.layout.view_address_abroad_component});
        sIncludes.setIncludes(2, new String[]{"view_address_protected_component"}, new int[]{5}, new int[]{R.layout.view_address_protected_component});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wScrollView, 6);
        sViewsWithIds.put(R.id.root, 7);
        sViewsWithIds.put(R.id.tvInfo, 8);
        sViewsWithIds.put(R.id.rrgAddressOptions, 9);
    }

    // views
    private final ViewAddressAbroadComponentBinding addressAbroadBinding;
    private final MissingAddressInfoBinding addressProtectedBinding;
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener1;

    // bit 0: continue-enabled state, bit 1: view model, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    public FragmentMissingAddressInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 10 must cover the highest slot index used, which is 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentMissingAddressInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
            (Button) bindings[3],
            (ConstraintLayout) bindings[7],
            (RecursiveRadioGroup) bindings[9],
            (TextView) bindings[8],
            (CardView) bindings[1],
            (CardView) bindings[2],
            (FadingBottomEdgeScrollView) bindings[6]
        );

        // initialize components
        this.continueButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressAbroadBinding = (ViewAddressAbroadComponentBinding) bindings[4];
        // Registers the included binding as a child so that this binding drives it.
        this.setContainedBinding(this.addressAbroadBinding);
        this.addressProtectedBinding = (MissingAddressInfoBinding) bindings[5];
        this.setContainedBinding(this.addressProtectedBinding);
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);

        this.setRootTag(root);
        // OnClickListener
        this.clickListener2 = new PositionClickListener(this, 2);
        this.clickListener3 = new PositionClickListener(this, 3);
        this.clickListener1 = new PositionClickListener(this, 1);
        // Runs last, so the listeners already exist when the first pass sets them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because bit 2 alone satisfies every mask in
            // executeBindings (7, 6 and 4).
            mDirtyFlags = 4;
        }
        // The included bindings keep their own dirty flags, so they have to be invalidated
        // separately.
        this.addressAbroadBinding.invalidateAll();
        this.addressProtectedBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in this binding or in either included binding counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.addressAbroadBinding.hasPendingBindings()) {
            return true;
        }
        if (this.addressProtectedBinding.hasPendingBindings()) {
            return true;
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
        // Only fieldId 0 is handled. It sets bit 0, so the next pass re-reads the enabled value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        };
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.addressAbroadBinding.setLifecycleOwner(lifecycleOwner);
        this.addressProtectedBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 176: view model variable id
        if (176 == variableId) {
            this.setViewModel((MissingAddressInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MissingAddressInfoViewModel ViewModel) {
        // Bit 1 reruns the enabled lookup (mask 7) and passes the view model on to the includes
        // (mask 6), but does not reattach listeners (mask 4).
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    public final void onPositionClick(int position, View view) {
        switch(position) {
            case 2: {
                final MissingAddressInfoViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectProtected();
                }
                break;
            }
            case 3: {
                final MissingAddressInfoViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.replayNavigation();
                }
                break;
            }
            case 1: {
                final MissingAddressInfoViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectAbroad();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change that lands during the pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MissingAddressInfoViewModel viewModel = mViewModel;
        boolean androidxLifecycleNonNullLiveDataJavaLangBooleanViewModelViewEnabledBoolean = false;
        NonNullLiveData<Boolean> ViewModelViewEnabled = null;

        if ((dirtyFlags & 7) != 0) {


            if (viewModel != null) {
                ViewModelViewEnabled = viewModel.getLoading();
            }
            // Observation follows whichever LiveData the current view model returns. With no view
            // model there is nothing to observe and the button stays disabled.
            updateLiveDataRegistration(0, ViewModelViewEnabled);


            if(ViewModelViewEnabled != null) {
                // safeUnbox turns a null value into false.
                androidxLifecycleNonNullLiveDataJavaLangBooleanViewModelViewEnabledBoolean = ViewDataBinding.safeUnbox(ViewModelViewEnabled.getValue());
            }
        }
        if ((dirtyFlags & 7) != 0) {

            this.continueButton.setEnabled(androidxLifecycleNonNullLiveDataJavaLangBooleanViewModelViewEnabledBoolean);
        }
        // Listeners only need attaching on a full invalidation.
        if ((dirtyFlags & 4) != 0) {

            this.continueButton.setOnClickListener(this.clickListener3);
            this.firstCard.setOnClickListener(this.clickListener1);
            this.secondCard.setOnClickListener(this.clickListener2);
        }
        if ((dirtyFlags & 6) != 0) {

            this.addressAbroadBinding.setViewModel(viewModel);
            this.addressProtectedBinding.setViewModel(viewModel);
        }
        // Runs after setViewModel above, so the includes bind the new view model in this same
        // pass.
        executeBindingsOn(addressAbroadBinding);
        executeBindingsOn(addressProtectedBinding);
    }
}

package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.lorbelio.p2p.feature.util.BindingAdapters;

/**
 * Binds the gift vault view model's loading and empty flags. Bits: 0x1 is isLoading, 0x2 is
 * isEmpty, 0x4 is the view model, 0x8 forces a full rebind.
 */
@SuppressWarnings("unchecked")
public class FragmentGiftVaultBindingImpl extends GiftsVaultBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 5 slots. The empty list layout is included under container in slot 1, and its
        // binding takes slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"view_empty_gifts_activity_list"},
            new int[] {4},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_empty_gifts_activity_list});
        // No view has an id without an expression, so there is no id map.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final dk.lorbelio.p2p.databinding.ImageWithTwoTextBinding mboundView4;
    @NonNull
    private final dk.lorbelio.p2p.widget.progress.LoadingView mboundView3;

    public FragmentGiftVaultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentGiftVaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: isLoading as 0 and isEmpty as 1.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1]
            , (com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (dk.lorbelio.p2p.databinding.ImageWithTwoTextBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView3 = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[3];
        this.mboundView3.setTag(null);
        this.container.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, 0xd and 0xe, so it refreshes both groups.
                mDirtyFlags = 0x8L;
        }
        // The included empty list binding is invalidated along with this one.
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.gifts.vault.GiftVaultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable dk.lorbelio.p2p.feature.gifts.vault.GiftVaultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model re-reads both LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 arrives as NonNullLiveData, while field 1 is a plain LiveData.
                return onChangeViewModelIsLoading((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        boolean booleanNotNullVmIsLoadingVmIsLoadingValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxBooleanNotNullVmIsLoadingValue = false;
        dk.lorbelio.p2p.feature.gifts.vault.GiftVaultViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEmpty = null;
        java.lang.Boolean viewModelIsEmptyValue = null;
        boolean booleanNotNullVmIsLoadingVmIsEmptyValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxBooleanNotNullVmIsLoadingVmIsEmptyValue = false;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.Boolean viewModelIsLoadingValue = null;

        // 0xd covers isLoading, the view model and a full rebind.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Registration runs even with null, so the old view model's LiveData is dropped.
                updateLiveDataRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingValue = viewModelIsLoading.getValue();
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
            androidxDatabindingViewDataBindingSafeUnboxBooleanNotNullVmIsLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingValue);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
            booleanNotNullVmIsLoadingVmIsLoadingValue = !androidxDatabindingViewDataBindingSafeUnboxBooleanNotNullVmIsLoadingValue;
        }
        // 0xe covers isEmpty, the view model and a full rebind.
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.isEmpty();
                }
                updateLiveDataRegistration(1, viewModelIsEmpty);


                if (viewModelIsEmpty != null) {
                    // read viewModel.isEmpty.getValue()
                    viewModelIsEmptyValue = viewModelIsEmpty.getValue();
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmpty.getValue())
            androidxDatabindingViewDataBindingSafeUnboxBooleanNotNullVmIsLoadingVmIsEmptyValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyValue);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmpty.getValue())
            booleanNotNullVmIsLoadingVmIsEmptyValue = !androidxDatabindingViewDataBindingSafeUnboxBooleanNotNullVmIsLoadingVmIsEmptyValue;
        }
        // For example, isEmpty true shows the empty view and hides the recycler. A null isEmpty
        // shows the recycler.
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdapters.setVisibility(this.mboundView4.getRoot(), viewModelIsEmptyValue);
            BindingAdapters.setVisible(this.recycler, booleanNotNullVmIsLoadingVmIsEmptyValue);
        }
        // Loading true shows the loading view and hides container. container is the parent of the
        // empty list layout, so both go.
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setVisibility(this.mboundView3, viewModelIsLoadingValue);
            BindingAdapters.setVisible(this.container, booleanNotNullVmIsLoadingVmIsLoadingValue);
        }
        // The included binding runs after its root visibility is set.
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): viewModel.isEmpty
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Binds a wallet list screen to a WalletViewModel and a Boolean flag. The view model's loading
 * LiveData drives the divider view's visibility from the loading value and the list's from its
 * negation. The flag picks the root layout's bottom padding. Setters and the LiveData callback set
 * bits in mDirtyFlags, and executeBindings clears them under the lock and updates only the
 * affected views.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

public class WalletBinding extends WalletListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The unbound loading layout and toast container get array slots 3 and 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.loadingLayout, 3);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wWalletActionableToast, 4);
    }

    public WalletBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WalletBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single observer slot, 0, used for the loading LiveData.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.galbeto.design.component.toast.actionable.ActionableToastsContainer) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.listView.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 lies in both masks 0xa and 0xd, so a full invalidation refreshes both the
                // padding and the visibilities.
                mDirtyFlags = 0x8L;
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
        // The flag (67) and the view model (176) set separate bits, so changing one does not
        // re-read the other's source.
        boolean variableSet = true;
        // 67 is the id of the flag variable, 176 the id of the viewModel variable
        if (67 == variableId) {
            setFlag((java.lang.Boolean) variable);
        }
        else if (176 == variableId) {
            setWallet((dk.lorbelio.p2p.feature.wallet.WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value in mEnabled; bit 1 reruns only the padding group 0xa.
     */
    public void setFlag(java.lang.Boolean Flag) {
        this.mEnabled = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    /**
     * Bit 2 reruns only group 0xd, which re-registers the loading LiveData on the new model.
     */
    public void setWallet(dk.lorbelio.p2p.feature.wallet.WalletViewModel Wallet) {
        this.mViewModel = Wallet;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingLiveData, int fieldId) {
        // Bit 0 lies only in group 0xd, the divider and list visibility.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean flag = mEnabled;
        float rootLayoutResourcesGetDimensiontabbar_heightspacing_none = 0;
        dk.lorbelio.p2p.feature.wallet.WalletViewModel viewModel = mViewModel;

        // Example: a true flag pads by the tabbar_height dimension, while false or null (through
        // safeUnbox) pads by spacing_none. Both values are read in pixels from the root layout's
        // resources.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean androidxdatabindingViewDataBindingSafeUnboxflag = androidx.databinding.ViewDataBinding.safeUnbox(flag);
            if ((dirtyFlags & 0xaL) != 0) {
                if(androidxdatabindingViewDataBindingSafeUnboxflag) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if(androidxdatabindingViewDataBindingSafeUnboxflag) {
                // read rootLayout.getResources().getDimension(R.dimen.tabbar_height)
                rootLayoutResourcesGetDimensiontabbar_heightspacing_none = rootLayout.getResources().getDimension(dk.lorbelio.mobilepay.R.dimen.tabbar_height);
            }
            else {
                // read rootLayout.getResources().getDimension(R.dimen.spacing_none)
                rootLayoutResourcesGetDimensiontabbar_heightspacing_none = rootLayout.getResources().getDimension(dk.lorbelio.mobilepay.R.dimen.spacing_none);
            }
        }
        boolean viewModelLoadingLiveDataGetValue = false;
        java.lang.Boolean loadingLiveDataGetValue = null;
        // The divider gets the raw loading value and the list its negation, with null counting as
        // false, so the list is flagged visible until loading is reported true.
        if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> loadingLiveData = null;
                if (viewModel != null) {
                    // read viewModel.loadingLiveData
                    loadingLiveData = viewModel.getLoading();
                }
                updateLiveDataRegistration(0, loadingLiveData);

                if (loadingLiveData != null) {
                    // read viewModel.loadingLiveData.getValue()
                    loadingLiveDataGetValue = loadingLiveData.getValue();
                }

                // read !viewModel.loadingLiveData.getValue()
                viewModelLoadingLiveDataGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(loadingLiveDataGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.dividerView, loadingLiveDataGetValue);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.listView, viewModelLoadingLiveDataGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout, rootLayoutResourcesGetDimensiontabbar_heightspacing_none);
        }
    }

    // bit 0: loadingLiveData, bit 1: flag, bit 2: viewModel, bit 3: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

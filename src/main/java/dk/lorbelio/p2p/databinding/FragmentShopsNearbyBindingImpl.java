package dk.lorbelio.p2p.databinding;

import android.view.View;

/**
 * Holds the nearby-shops list and an included loading card. All rebinding work is passed on to
 * that included binding.
 */
public class FragmentShopsNearbyBindingImpl extends ShopsNearbyBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 3 slots. The layout included under the root (index 0) fills slot 1, and the list has an
        // id only, in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[]{"item_shop_nearby_loading"},
            new int[]{1},
            new int[]{dk.lorbelio.mobilepay.R.layout.item_shop_nearby_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.rvNearbyShops, 2);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentShopsNearbyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentShopsNearbyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: the included binding, local id 0.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (dk.lorbelio.p2p.databinding.ItemShopNearbyLoadingBinding) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );

        // Links the included binding to this one. From here it is also invalidated, checked and
        // executed.
        setContainedBinding(this.lottieCardBinding);
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full rebind reaches the included card.
        lottieCardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either this binding or the child counts.
        if (lottieCardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui.ShopsNearbyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui.ShopsNearbyViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingView((dk.lorbelio.p2p.databinding.ItemShopNearbyLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingView(dk.lorbelio.p2p.databinding.ItemShopNearbyLoadingBinding LoadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the child runs its own pass.
        executeBindingsOn(lottieCardBinding);
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed to the included binding so both follow the same lifecycle.
        this.lottieCardBinding.setLifecycleOwner(lifecycleOwner);
    }

}

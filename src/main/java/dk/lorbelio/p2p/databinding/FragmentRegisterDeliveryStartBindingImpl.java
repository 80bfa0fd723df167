package dk.lorbelio.p2p.databinding;

import android.view.View;

/**
 * The layout has one container view and no bound expressions. The view model is stored, but
 * nothing here reads it.
 */
public class FragmentRegisterDeliveryStartBindingImpl extends RegisterDeliveryStartBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentRegisterDeliveryStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 1 slot: the root container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FragmentRegisterDeliveryStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0: no LiveData is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
        );

        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 176 selects the view model. Any other id returns false.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.online.delivery.registration.start.RegisterDeliveryStartViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(dk.lorbelio.p2p.feature.online.delivery.registration.start.RegisterDeliveryStartViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, a pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
}

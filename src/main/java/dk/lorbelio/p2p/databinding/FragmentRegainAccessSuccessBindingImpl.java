package dk.lorbelio.p2p.databinding;

import android.view.View;

/**
 * Binding for a layout with no binding expressions. It maps the root and four id'd views, and a
 * rebind only clears the dirty flags.
 */
public class FragmentRegainAccessSuccessBindingImpl extends RegainAccessSuccessBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.iv_checkmark, 1);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_regain_access_success_title, 2);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_regain_access_success_message, 3);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.bRegainAccessContinue, 4);
    }
    private final android.widget.FrameLayout mboundView0;

    public FragmentRegainAccessSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 is the root FrameLayout, and 1 to 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRegainAccessSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is used here. Any nonzero value keeps hasPendingBindings true until
                // executeBindings clears it.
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
        // 176 is the id of the viewModel variable
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.regainaccess.success.RegainAccessSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model without marking anything dirty or requesting a rebind, because no view
     * reads from it.
     */
    public void setViewModel(dk.lorbelio.p2p.feature.regainaccess.success.RegainAccessSuccessViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so a binding is pending before the first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

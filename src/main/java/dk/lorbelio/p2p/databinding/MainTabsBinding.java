/*
 * Binds a tabbed main screen whose ConstraintLayout root holds a title frame, a TabLayout, a
 * ViewPager2, a custom keyboard and an actionable toast container. The constructor finds every
 * view once through mapBindings and passes the five child views to the superclass. The layout has
 * no variables or observed fields, so the dirty-flag cycle only tracks the initial bind:
 * invalidateAll sets bit 0x1 and requests a rebind, and executeBindings clears it.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class MainTabsBinding extends CustomKeyboardPagerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here are array positions, not argument order: the keyboard sits in slot 4
        // yet is passed first to the superclass, so adding or moving a view means updating both
        // this table and the casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wMainTitle, 1);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tlMain, 2);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.vpMain, 3);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.customKeyboard, 4);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wActionableToast, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainTabsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is slot 0 for the root plus the five slots from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            , (com.galbeto.design.component.toast.actionable.ActionableToastsContainer) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            );
        // The root is kept as a ConstraintLayout, and its tag is cleared once it has been found.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Nothing is set on any view, so once the constructor-time bind runs, hasPendingBindings stays
     * false until invalidateAll is called again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

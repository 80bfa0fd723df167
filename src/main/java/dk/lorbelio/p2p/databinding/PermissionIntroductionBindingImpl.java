/*
 * Binds a permission-introduction layout whose root FrameLayout holds a view pager and a dismiss
 * image, exposing them through the base binding's fields, and accepts one view-model variable. No
 * expression reads the view model, so executeBindings only clears the dirty flag set by
 * invalidateAll.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.lorbelio.p2p.widget.NonSwipeableViewPager;

public class PermissionIntroductionBindingImpl extends PermissionIntroductionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The pager and dismiss image take slots 1 and 2 of the three-slot array; slot 0 is the
        // root FrameLayout passed first to the super constructor.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.vpPermissionIntroduction, 1);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivDismiss, 2);
    }

    private long mDirtyFlags = -1L;

    public PermissionIntroductionBindingImpl(@Nullable androidx.databinding.DataBindingComponent
                                                     bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                3, sIncludes, sViewsWithIds));
    }

    private PermissionIntroductionBindingImpl(androidx.databinding.DataBindingComponent
                                                      bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange never has a change to handle and returns false.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[2]
                , (NonSwipeableViewPager) bindings[1]
        );
        // Only the root needs its marker tag cleared, because the other two views are found by id
        // rather than by tag.
        this.frameContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates any pending data-bound expressions that have previously been marked as dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit keeps hasPendingBindings true until the scheduled rebind clears it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 176 is the binding id of the view model variable
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.permissions.PermissionIntroductionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable dk.lorbelio.p2p.feature.permissions.PermissionIntroductionViewModel ViewModel) {
        // Stores the model without a dirty bit or rebind request, since no view depends on it.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Nothing to execute
    }
}

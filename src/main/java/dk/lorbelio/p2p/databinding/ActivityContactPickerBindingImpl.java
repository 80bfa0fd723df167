package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.contactpicker.ContactPickerViewModel;

/**
 * Binding for a layout with a single root FrameLayout and no binding expressions.
 */
public class ActivityContactPickerBindingImpl extends ContactPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ActivityContactPickerBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityContactPickerBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // There are 0 observable slots, so onFieldChange never has a change to handle and always
        // returns false.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        this.frameContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Makes hasPendingBindings report true until the first executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((ContactPickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ContactPickerViewModel ViewModel) {
        // Only stores the view model. No dirty bit is set and no rebind is requested, because no
        // view reads it.
        this.contactPickerViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the flags is the only effect.
            mDirtyFlags = 0;
        }
    }
}

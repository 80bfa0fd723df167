/*
 * Binds a layout with an icon, a header, a radio button and an info text to a
 * MissingAddressInfoViewModel-typed binding, but pushes no data into those views. The public
 * constructor maps five views under the root through sViewsWithIds. The private constructor hands
 * four of them to the superclass and keeps the root. The dirty flags only track whether a pass is
 * pending: invalidateAll sets them, and executeBindings clears them without touching any view.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.identification.missingaddress.info.MissingAddressInfoViewModel;

public class AddressProtectedBinding extends MissingAddressInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to a slot in the array that mapBindings fills. Slot 0 is the root, so slots
        // 1 to 4 are the views the private constructor passes on.
        sViewsWithIds.put(R.id.ivAddressProtectedIcon, 1);
        sViewsWithIds.put(R.id.tvAddressProtectedHeader, 2);
        sViewsWithIds.put(R.id.rbAddressProtected, 3);
        sViewsWithIds.put(R.id.tvAddressProtectedInfo, 4);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public AddressProtectedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag this binding uses, and any nonzero value makes
            // hasPendingBindings true.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (176 == variableId) {
            setViewModel((MissingAddressInfoViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(@Nullable MissingAddressInfoViewModel viewModel) {
        // Only the field is stored: no dirty bit is set, no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    private AddressProtectedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RadioButton) bindings[3], (TextView) bindings[2], (TextView) bindings[4]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, and setRootTag then records this
        // binding on the root.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass once every view field is assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

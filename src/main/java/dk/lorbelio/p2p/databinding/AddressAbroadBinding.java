/*
 * Binds a layout of an icon, a header, a radio button and an info text to a
 * MissingAddressInfoViewModel. The constructor maps the five views into the base class, then calls
 * invalidateAll so that a first binding pass is scheduled. The view model is only stored.
 * executeBindings writes nothing to the views and only clears the dirty state that
 * hasPendingBindings reports.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.identification.missingaddress.info.MissingAddressInfoViewModel;

public class AddressAbroadBinding extends ViewAddressAbroadComponentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, found
     * without an id.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAddressAbroadIcon, 1);
        sViewsWithIds.put(R.id.tvAddressAbroadHeader, 2);
        sViewsWithIds.put(R.id.rbAddressAbroad, 3);
        sViewsWithIds.put(R.id.tvAddressAbroadInfo, 4);
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mBoundView0;

    public AddressAbroadBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the size of the bindings array, one slot for each index 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AddressAbroadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RadioButton) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind. No variable here sets a dirty bit of its own.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 176 is the id of the view model variable. Any other id returns false, so the caller
        // learns that the variable was not taken.
        if (176 == variableId) {
            setViewModel((MissingAddressInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MissingAddressInfoViewModel viewModel) {
        // No dirty bit is set and no rebind is requested, so a new view model alone schedules no
        // binding pass.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

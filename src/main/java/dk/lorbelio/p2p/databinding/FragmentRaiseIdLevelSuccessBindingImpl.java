package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import dk.lorbelio.mobilepay.R;

/**
 * Success screen with no variables and no observed fields, so nothing is bound beyond the view
 * lookup.
 */
public class FragmentRaiseIdLevelSuccessBindingImpl extends RaiseIdLevelSuccessBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivCheckmark, 1);
        sViewsWithIds.put(R.id.tvRaiseIdLevelSuccessTitle, 2);
        sViewsWithIds.put(R.id.tvRaiseIdLevelSuccessInfo, 3);
        sViewsWithIds.put(R.id.bRaiseIdLevelSuccess, 4);
    }
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FragmentRaiseIdLevelSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentRaiseIdLevelSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The views in slots 1 to 4 are found by id.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
            return true;
        }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag. It just marks the first pass as pending.
                this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // A pass only clears the flag, which lets hasPendingBindings report false afterwards.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}

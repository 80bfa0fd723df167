/*
 * Binds a layout with two buttons found by id under a ConstraintLayout root, and no variables,
 * includes or bound expressions. It only exposes the buttons and keeps the dirty-flag bookkeeping
 * ViewDataBinding expects.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GiftButtonsBinding extends ViewGiftsMarketplaceActionButtonsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two button ids to slots 1 and 2, and the root takes slot 0 of the three slots
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.bMyGifts, 1);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.bRedeemGift, 2);
    }

    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public GiftButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 is the only flag, and it makes hasPendingBindings return true
            // until executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id without storing anything, because this binding holds no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, since 0 is passed to the super constructor, so there is
        // never anything to mark dirty.
        return false;
    }



    @Override
    protected void executeBindings() {
        // Clears the flags only, as there are no bound values to write to views.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    private GiftButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}

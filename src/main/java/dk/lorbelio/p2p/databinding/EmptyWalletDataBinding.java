/*
 * Binds an empty wallet layout: a LinearLayout root holding an image, a title, a subtitle and an
 * add control built from a container, an icon and a text, none of which take bound values. A
 * single dirty bit exists; invalidateAll sets it and executeBindings clears it without touching
 * any view.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

public class EmptyWalletDataBinding extends ReceiptRowBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Six view ids map to slots 1 to 6, and slot 0 holds the root, which gives the 7-slot array
     * passed to mapBindings.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.ivEmptyWalletData, 1);
        viewsWithIds.put(R.id.tvEmptyWalletDataTitle, 2);
        viewsWithIds.put(R.id.tvEmptyWalletDataSubtitle, 3);
        viewsWithIds.put(R.id.wAddWalletData, 4);
        viewsWithIds.put(R.id.ivAddPaymentSource, 5);
        viewsWithIds.put(R.id.tvEmptyWalletAddButton, 6);
    }

    private long mDirtyFlags = -1;

    private final LinearLayout mboundView0;

    public EmptyWalletDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private EmptyWalletDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own order, so the slot numbers are not sequential
        // here; slot 5 is passed first and slot 1 second.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag this binding uses.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and returns true without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write, so a pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // With no observed fields, there are no change notifications to turn into dirty bits.
        return false;
    }
}

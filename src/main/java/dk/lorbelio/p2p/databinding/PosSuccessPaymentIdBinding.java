/*
 * Formats a transaction id into a receipt string resource and shows it in a text view. Setters and
 * invalidateAll set bits in a dirty mask under the object's lock and request a rebind.
 * executeBindings then takes and clears the mask, and writes the text when bit 0x1 or 0x2 is set.
 * The private constructor ends with invalidateAll, so the first pass always writes the text.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.mobilepay.R;

public class PosSuccessPaymentIdBinding extends ReceiptDetailsIdBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a new id and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public PosSuccessPaymentIdBinding(final DataBindingComponent bindingComponent, final View
            root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Only variable id 167 is handled; any other id returns false.
        if (167 == n) {
            setTransactionId((String) o);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void setTransactionId(final String idValue) {
        this.idValue = idValue;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Taking and clearing the mask under the lock means a setter that runs during this pass
        // sets fresh bits and triggers another rebind.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String idValue = this.idValue;
        String string = null;
        // Example: after setTransactionId the mask is 0x1, and 0x1 & 0x3 is nonzero, so the id is
        // formatted; a mask of 0 skips both steps.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            string = this.idText.getResources().getString(R.string.receipt_success_payment_id, new Object[]{idValue});
        }
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(idText, (CharSequence) string);
        }
    }

    private PosSuccessPaymentIdBinding(final DataBindingComponent dataBindingComponent, final View view,
                                       final Object[] array) {
        // Index 1 holds the text view and index 0 the container, out of the two views mapped by
        // the public constructor.
        super(dataBindingComponent, view, 0, (TextView) array[1], (FrameLayout) array[0]);
        idText.setTag((Object) null);
        container.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}

/*
 * Shows a BigDecimal amount as currency text in a single TextView. setAmount, or setVariable with
 * id 8, stores the value, marks bit 0x1 and requests a rebind, while invalidateAll marks 0x2.
 * executeBindings then snapshots and clears the flags, and reformats the text if either bit is
 * set.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.utils.DateAmountFormatter;

public class AmountBinding extends ReceiptAmountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    public AmountBinding(DataBindingComponent bindingComponent, View root) {
        // With no id map and a count of 1, mapBindings fills only slot 0, the root, which is also
        // the amount TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AmountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[0]
        );
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a setter that runs after this
            // point leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.math.BigDecimal amount = null;
        java.lang.String amountTextUtilsAndAmountFormatClass = null;

        amount = this.amount;

        final long flag_0 = dirtyFlags & 0x3L;

        if ((flag_0 != 0L)) {
            // The absolute value drops the sign, so -125.50 and 125.50 give the same text; a null
            // amount is passed on as null.
            amountTextUtilsAndAmountFormatClass = DateAmountFormatter.formatAmountWithCurrency(amount == null ? null : amount.abs());
        }
        if (flag_0 != 0L) {
            TextViewBindingAdapter.setText(this.amountText, amountTextUtilsAndAmountFormatClass);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setAmount((java.math.BigDecimal) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAmount(@Nullable java.math.BigDecimal amount) {
        this.amount = amount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // notifyPropertyChanged tells observers that id 8 changed; the rebind request then
        // schedules executeBindings to format the new value.
        super.requestRebind();
    }
}

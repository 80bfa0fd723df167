/*
 * Binds a single VAT total model to two text views under one constraint layout, showing a
 * formatted amount and a label built from a formatted rate. Each view is hidden when its value is
 * empty. Setting the model or calling invalidateAll marks bits in mDirtyFlags and requests a
 * rebind. executeBindings then reads and clears those bits under the instance lock and pushes text
 * and visibility to the views. All flag reads and writes happen inside synchronized blocks, so a
 * bit set while a rebind is running is kept for the next rebind.
 */
package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoiceVatTotal;

public class VatTotalBinding extends SubscriptionsInvoiceVatTotalBinding {

    /**
     * No included layouts and no extra id-only views, so mapBindings finds the three views purely
     * from the layout's binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 marks a new total and bit 2 marks a full invalidation, and executeBindings reacts to
     * either through mask 3. It starts at -1, with every bit set, so the first pass binds whatever
     * the constructor leaves.
     */
    private long mDirtyFlags = -1L;

    public VatTotalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the array mapBindings fills: index 0 is the root layout, and indexes 1
        // and 2 are the two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VatTotalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 and index 1 go to the superclass in that order. The superclass stores them in
        // the fields later reached as vatAmountView and vatLabelView.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);

        rootLayout = (ConstraintLayout) bindings[0];
        // Once mapBindings has located the views, their tags are cleared, and setRootTag then
        // attaches this binding to the root.
        rootLayout.setTag(null);

        vatAmountView.setTag(null);
        vatLabelView.setTag(null);

        setRootTag(root);
        // Forces the first bind, so the views reflect a null total (both hidden) until setTotal is
        // called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, whether from setTotal or invalidateAll, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags with bit 2 alone. That is enough, because executeBindings
            // treats bit 2 the same as bit 1.
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isVariableSet = true;
        // 175 is the only variable id this binding accepts. Any other id returns false, so the
        // caller knows the variable was not applied.
        if (175 == variableId) {
            setTotal((SubscriptionsInvoiceVatTotal) variable);
        } else {
            isVariableSet = false;
        }

        return isVariableSet;
    }

    public void setTotal(@Nullable SubscriptionsInvoiceVatTotal total) {
        // The model is stored before the dirty bit is set, so a rebind that sees the bit also sees
        // the new total.
        mVatTotal = total;

        synchronized (this) {
            mDirtyFlags |= 1L;
        }

        // Observers of property 175 are notified, and then a rebind is requested. The rebind runs
        // executeBindings later, not inside this call.
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step means a setTotal that lands during
            // the bind sets a fresh bit rather than being lost.
            mDirtyFlags = 0L;
        }

        String formattedVatRate = null;
        String formattedVatAmount = null;
        String vatLabel = null;
        boolean vatRateVisible = false;
        boolean vatAmountVisible = false;

        SubscriptionsInvoiceVatTotal total = mVatTotal;

        // Both strings stay null when total is null. The label is still formatted in that case,
        // with a null rate as its argument.
        if ((dirtyFlags & 3L) != 0L) {
            if (total != null) {
                formattedVatRate = total.getFormattedVatRate();
                formattedVatAmount = total.getFormattedTotalVatAmount();
            }

            vatLabel = vatLabelView.getResources().getString(dk.lorbelio.mobilepay.R.string.mpr_invoice_vat_total, formattedVatRate);

            // Visibility follows emptiness. For example, a rate of "25%" with an empty amount
            // shows the label and hides the amount view. A null total hides both.
            vatRateVisible = !TextUtils.isEmpty(formattedVatRate);
            vatAmountVisible = !TextUtils.isEmpty(formattedVatAmount);
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(vatAmountView, formattedVatAmount);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(vatAmountView, vatAmountVisible);

            TextViewBindingAdapter.setText(vatLabelView, vatLabel);
            // The label's visibility depends on the rate string, not on the amount, so the label
            // can show while the amount view is hidden.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(vatLabelView, vatRateVisible);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (localFieldCount is 0), so no field change ever
        // triggers a rebind.
        return false;
    }
}

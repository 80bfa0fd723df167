package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceVatTotal;

/**
 * Binds one VAT total row to an InvoiceVatTotal. Bit 0x1 is the vatTotal variable and 0x2 is a
 * full rebind.
 */
public class InvoiceVatTotalListItemBindingImpl extends InvoiceVatTotalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;
    public InvoiceVatTotalListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InvoiceVatTotalListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots: InvoiceVatTotal is read once per bind and never observed.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vatAmountText.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 alone is enough because the mask 0x3 includes it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (175 == variableId) {
            setVatTotal((InvoiceVatTotal) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setVatTotal(InvoiceVatTotal vatTotal) {
        this.invoiceVatTotal = vatTotal;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observer slots there is no field to react to, so this always returns false.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InvoiceVatTotal vatTotal = InvoiceVatTotalListItemBindingImpl.this.invoiceVatTotal;
        java.lang.String vatTotalFormattedAmount = null;
        java.lang.String vatTotalFormattedVatRate = null;

        if ((dirtyFlags & 0x3L) != 0) {




                // A null vatTotal leaves both strings null, so both text views are cleared rather
                // than keeping an old row's text.
                if (vatTotal != null) {
                    // read vatTotal.formattedAmount
                    vatTotalFormattedAmount = vatTotal.getFormattedAmount();
                    // read vatTotal.formattedVatRate
                    vatTotalFormattedVatRate = vatTotal.getFormattedVatRate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText
                    (this.vatAmountText, vatTotalFormattedAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText
                    (this.totalText, vatTotalFormattedVatRate);
        }
    }
}

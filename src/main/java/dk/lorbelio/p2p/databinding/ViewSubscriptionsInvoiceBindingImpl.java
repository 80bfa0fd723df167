package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;

import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoice;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;

/**
 * Binds one subscription invoice. Each amount or comment view is hidden when its value is absent.
 */
public class ViewSubscriptionsInvoiceBindingImpl extends ViewSubscriptionsInvoiceBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.rvSubscriptionsInvoiceArticles, 6);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.rvSubscriptionsInvoiceVatTotals, 7);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ViewSubscriptionsInvoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. invoiceFlags (0x3) fires on it or on setInvoice.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (59 == variableId) {
            setInvoice((dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInvoice(dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoice Invoice) {
        this.invoice = Invoice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscriptionsInvoice invoice = this.invoice;
        long invoiceFlags = dirtyFlags & 0x3L;
        // Pre-initialised because only some branches assign them.
        boolean vatVisible = false;
        BigDecimal totalAmount = null;
        String comment;
        String totalAmountText;
        boolean totalVisible;
        String totalExcludingVatText;
        boolean commentVisible;

        if (invoiceFlags != 0) {
            BigDecimal totalAmountExcludingVat;
            // A null invoice leaves every value null, so all text views below end up hidden.
            if (invoice != null) {
                totalAmount = invoice.getTotalAmount();
                totalAmountExcludingVat = invoice.getTotalAmountExcludingVat();
                comment = invoice.getComment();
            } else {
                totalAmountExcludingVat = null;
                comment = null;
            }
            // Formatted even when the total is null. totalVisible then hides the result.
            totalAmountText = DateAmountFormatter.formatAmountWithCurrency(totalAmount);
            if (totalAmount != null) {
                totalVisible = true;
            } else {
                totalVisible = false;
            }
            totalExcludingVatText = DateAmountFormatter.formatAmountWithCurrency(totalAmountExcludingVat);
            // VAT views depend only on the amount excluding VAT, not on the total.
            if (totalAmountExcludingVat != null) {
                vatVisible = true;
            }
            // An empty comment is hidden the same way as a null one.
            commentVisible = !TextUtils.isEmpty(comment);
        } else {
            commentVisible = false;
            comment = null;
            totalAmountText = null;
            totalExcludingVatText = null;
            totalVisible = false;
        }
        if (invoiceFlags != 0) {
            // headerView and vatHeaderView share vatVisible, and totalView and vatView share
            // totalVisible. Each pair shows or hides together.
            TextViewBindingAdapter.setText(this.headerView, totalExcludingVatText);
            VisibilityAdapter.setVisibility(this.headerView, vatVisible);
            VisibilityAdapter.setVisibility(this.titleView, vatVisible);
            TextViewBindingAdapter.setText(this.numberView, comment);
            VisibilityAdapter.setVisibility(this.numberView, commentVisible);
            TextViewBindingAdapter.setText(this.totalView, totalAmountText);
            VisibilityAdapter.setVisibility(this.totalView, totalVisible);
            VisibilityAdapter.setVisibility(this.vatView, totalVisible);
        }
    }
    private ViewSubscriptionsInvoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerView.setTag(null);
        this.titleView.setTag(null);
        this.numberView.setTag(null);
        this.totalView.setTag(null);
        this.vatView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

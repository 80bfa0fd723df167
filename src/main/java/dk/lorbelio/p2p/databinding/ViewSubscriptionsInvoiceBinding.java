package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoice;

/**
 * Binding for the subscription invoice layout. The two lists are exposed for the caller to give
 * adapters, and the invoice arrives through setInvoice.
 */
public abstract class ViewSubscriptionsInvoiceBinding extends ViewDataBinding {

    public final RecyclerView invoiceItemsList;

    public final RecyclerView totalsList;

    public final TextView headerView;

    public final TextView titleView;

    public final TextView numberView;

    public final TextView totalView;

    public final TextView vatView;

    protected SubscriptionsInvoice invoice;

    /**
     * With attachToRoot true the inflated view is added to root. With false, root only supplies
     * layout parameters and the caller adds the view.
     */
    public static ViewSubscriptionsInvoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSubscriptionsInvoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only while this layout resolves to this binding class.
        return (ViewSubscriptionsInvoiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_subscriptions_invoice, root, attachToRoot, bindingComponent);
    }

    /**
     * Assigned by position. The two RecyclerViews and the five TextViews share types, so a changed
     * order compiles but binds the wrong views.
     */
    protected ViewSubscriptionsInvoiceBinding(Object bindingComponent, View root, int localFieldCount,
                                          RecyclerView invoiceItemsList,
                                          RecyclerView totalsList,
                                          TextView headerView,
                                          TextView titleView,
                                          TextView numberView,
                                          TextView totalView,
                                          TextView vatView) {
        super(bindingComponent, root, localFieldCount);

        this.invoiceItemsList = invoiceItemsList;
        this.totalsList = totalsList;
        this.headerView = headerView;
        this.titleView = titleView;
        this.numberView = numberView;
        this.totalView = totalView;
        this.vatView = vatView;
    }

    public abstract void setInvoice(SubscriptionsInvoice invoice);
}

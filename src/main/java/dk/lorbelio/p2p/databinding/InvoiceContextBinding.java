/*
 * Holds the views of a layout paired with an InvoiceContextViewModel: two buttons, a divider, a
 * title, a NestedScrollView, a CoordinatorLayout and a nested InvoiceDetailsBinding. The
 * constructor forwards the binding basics to ViewDataBinding and stores each reference, and the
 * view-model field is left for a subclass to assign.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.invoice.ui.context.InvoiceContextViewModel;

public abstract class InvoiceContextBinding extends ViewDataBinding {

    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final View divider;
    /**
     * This field holds a binding rather than a view, so the views and variables of that inner
     * layout are reached through it and not through fields of this class.
     */
    @NonNull
    public final InvoiceDetailsBinding invoiceDetails;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    protected InvoiceContextViewModel mViewModel;

    protected InvoiceContextBinding(Object bindingComponent, View root, int localFieldCount
            , Button firstButton
            , Button secondButton
            , View divider
            , InvoiceDetailsBinding invoiceDetails
            , NestedScrollView scrollView
            , TextView titleText
            , CoordinatorLayout coordinatorLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.divider = divider;
        this.invoiceDetails = invoiceDetails;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.coordinatorLayout = coordinatorLayout;
    }
}

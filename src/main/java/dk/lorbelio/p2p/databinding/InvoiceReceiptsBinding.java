/*
 * Holds the views of an invoice receipt screen as final fields set once in the constructor: a
 * divider, a Receipt view, a FrameLayout and a ScrollView. Alongside them sits a bindable view
 * model field whose type is InvoiceFailureReceiptViewModel.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.component.receipt.Receipt;
import dk.lorbelio.p2p.feature.invoice.ui.receipts.InvoiceFailureReceiptViewModel;

public abstract class InvoiceReceiptsBinding extends ViewDataBinding {

    @NonNull
    public final View dividerView;
    @NonNull
    public final Receipt receiptView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ScrollView scrollView;
    /**
     * The field name says receipts, but its type is InvoiceFailureReceiptViewModel, so any code
     * that sets or reads it must use that failure-receipt type.
     */
    @Bindable
    protected InvoiceFailureReceiptViewModel invoiceReceiptsViewModel;

    protected InvoiceReceiptsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerView
        , Receipt receiptView
        , FrameLayout frameContainer
        , ScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.receiptView = receiptView;
        this.frameContainer = frameContainer;
        this.scrollView = scrollView;
    }

}

/*
 * Holds the add button, loading view and item list of a payment information screen, plus a
 * protected OnlineAddressDeliverySelectionViewModel slot for a subclass to bind.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PaymentInformationBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView itemsRecycler;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;
    protected dk.lorbelio.p2p.feature.online.payment.information.OnlineAddressDeliverySelectionViewModel viewModel;
    public final dk.lorbelio.p2p.widget.progress.LoadingView loadingView;

    /**
     * Views arrive as add button, loading view, then recycler; each is stored under its own name,
     * so arguments must follow exactly this order.
     */
    protected PaymentInformationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton addButton
        , dk.lorbelio.p2p.widget.progress.LoadingView loadingView
        , androidx.recyclerview.widget.RecyclerView itemsRecycler
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.loadingView = loadingView;
        this.itemsRecycler = itemsRecycler;
    }
}

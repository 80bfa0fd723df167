/*
 * Holds typed references to the views of an address list screen: an add button, a loading
 * indicator, the list, an empty-state text and the enclosing coordinator layout. It also has a
 * slot for the list's view model. The class is abstract and only stores the views a subclass hands
 * in, leaving the binding of values to that subclass.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dk.lorbelio.p2p.feature.settings.deliveryaddress.SettingsAddressesViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class DeliveryAddressSettingsBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final RecyclerView addressList;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Unassigned in this class, so it stays null until a subclass or a class in this package sets
     * it.
     */
    protected SettingsAddressesViewModel deliveryAddressViewModel;

    protected DeliveryAddressSettingsBinding(Object bindingComponent, View root, int localFieldCount, FloatingActionButton addButton, LoadingView loadingView, RecyclerView addressList, TextView emptyView, CoordinatorLayout coordinatorLayout) {
        // The superclass call comes first, and the five views are then stored in the order they
        // arrive.
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.loadingView = loadingView;
        this.addressList = addressList;
        this.emptyView = emptyView;
        this.coordinatorLayout = coordinatorLayout;
    }
}

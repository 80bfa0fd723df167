/*
 * Keeps a reference to a frame container and a protected DeliveryRegistrationViewModel slot that a
 * subclass fills and binds; this base class never reads the view model itself.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DeliveryRegistrationBinding extends ViewDataBinding {
    public final android.widget.FrameLayout container;
    protected dk.lorbelio.p2p.feature.online.delivery.registration.DeliveryRegistrationViewModel viewModel;

    protected DeliveryRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}

/*
 * Declares no views, only a protected SubscriptionsViewModel slot for a subclass to bind; the
 * constructor just forwards its arguments to ViewDataBinding.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SubscriptionBinding extends ViewDataBinding {
    protected dk.lorbelio.p2p.feature.subscriptions.SubscriptionsViewModel subscriptionViewModel;

    protected SubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

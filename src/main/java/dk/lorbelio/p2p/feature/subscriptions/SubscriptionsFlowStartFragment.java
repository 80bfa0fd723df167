/*
 * Fragment that shows the fragment_subscriptions_flow_start layout through
 * InjectableBindingFragment, bound with SubscriptionBinding and SubscriptionsViewModel.
 */
package dk.lorbelio.p2p.feature.subscriptions;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.databinding.SubscriptionBinding;
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment;

public final class SubscriptionsFlowStartFragment extends InjectableBindingFragment<SubscriptionBinding, SubscriptionsViewModel> {

    private final int layoutResId = R.layout.fragment_subscriptions_flow_start;

    /**
     * Empty because this class holds no view references of its own to clear.
     */
    @Override
    public void clearViewCache() {
    }

    @Override
    protected int getLayoutId() {
        return this.layoutResId;
    }
}

/*
 * Dagger Android injector that supplies the members of SubscriptionsFlowStartFragment.
 */
package dk.lorbelio.p2p.ui.recurring;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.subscriptions.SubscriptionsFlowStartFragment;

public interface SubscriptionsFlowStartSubcomponent
    extends AndroidInjector<SubscriptionsFlowStartFragment> {}

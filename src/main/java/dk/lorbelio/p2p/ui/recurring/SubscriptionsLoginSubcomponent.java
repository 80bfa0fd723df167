/*
 * Dagger Android injector that supplies the members of SubscriptionsLoginFragment.
 */
package dk.lorbelio.p2p.ui.recurring;

import dagger.android.AndroidInjector;

public interface SubscriptionsLoginSubcomponent extends AndroidInjector<SubscriptionsLoginFragment> {}

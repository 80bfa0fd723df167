/*
 * Dagger Android injector that fills the members of the subscriptions one-off payment fragment.
 */
package dk.lorbelio.p2p.ui.recurring;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.subscriptions.oneoffpayment.SubscriptionsOneOffPaymentFragment;

public interface OneOffPaymentInjector extends AndroidInjector<SubscriptionsOneOffPaymentFragment> {
}

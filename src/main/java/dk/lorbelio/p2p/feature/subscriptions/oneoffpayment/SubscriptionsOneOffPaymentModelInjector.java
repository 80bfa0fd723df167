/*
 * Writes a SubscriptionsRepository straight into the subscriptionsRepository field of a
 * SubscriptionsOneOffPaymentViewModel; each call replaces the previous value, null included.
 */
package dk.lorbelio.p2p.feature.subscriptions.oneoffpayment;

import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository;

public final class SubscriptionsOneOffPaymentModelInjector {
    public static void setSubscriptionsRepository(SubscriptionsOneOffPaymentViewModel instance, SubscriptionsRepository repository) {
        instance.subscriptionsRepository = repository;
    }
}

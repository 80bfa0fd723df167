/*
 * Returns the payment id string for a SubscriptionsPaymentReceiptFragment by calling
 * SubscriptionsPaymentReceiptModule.getPaymentId and unwrapping that result with
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.rp.payment;

import checks.ResultUnwrapper;

/**
 * Provides the payment id of {@link SubscriptionsPaymentReceiptFragment}.
 */
public final class SubscriptionsPaymentReceiptTextProvider {
    public static String provideText(SubscriptionsPaymentReceiptFragment instance) {
        return ResultUnwrapper.unwrap(SubscriptionsPaymentReceiptModule.getPaymentId(instance));
    }
}

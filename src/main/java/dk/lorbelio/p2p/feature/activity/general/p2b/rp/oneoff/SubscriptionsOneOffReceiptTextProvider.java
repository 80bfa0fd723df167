/*
 * Returns the payment id text for a SubscriptionsOneOffReceiptFragment, taken from
 * PaymentIdExtractor.getPaymentId and passed through ResultUnwrapper.unwrap before being returned.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.rp.oneoff;

import checks.ResultUnwrapper;

/**
 * Provides the payment id of {@link SubscriptionsOneOffReceiptFragment}.
 */
public final class SubscriptionsOneOffReceiptTextProvider {
    public static String provideText(SubscriptionsOneOffReceiptFragment instance) {
        return ResultUnwrapper.unwrap(PaymentIdExtractor.getPaymentId(instance));
    }
}

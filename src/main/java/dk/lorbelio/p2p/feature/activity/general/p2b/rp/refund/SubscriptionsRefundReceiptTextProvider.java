/*
 * Supplies the payment id text of a SubscriptionsRefundReceiptFragment, looked up through
 * PaymentIdResolver.getPaymentId and returned after passing through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.rp.refund;

import checks.ResultUnwrapper;

/**
 * Provides the payment id of {@link SubscriptionsRefundReceiptFragment}.
 */
public final class SubscriptionsRefundReceiptTextProvider {
    public static String provideText(SubscriptionsRefundReceiptFragment instance) {
        return ResultUnwrapper.unwrap(PaymentIdResolver.getPaymentId(instance));
    }
}

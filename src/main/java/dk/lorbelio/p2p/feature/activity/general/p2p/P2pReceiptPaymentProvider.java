/*
 * Returns the Payment for a P2pReceiptFragment, looked up with P2pReceiptModule.getPayment and
 * passed through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p;

import checks.ResultUnwrapper;
import dk.lorbelio.p2p.service.model.Payment;

/**
 * Provides the payment shown by {@link P2pReceiptFragment}.
 */
public final class P2pReceiptPaymentProvider {
    public static Payment providePayment(P2pReceiptFragment instance) {
        return ResultUnwrapper.unwrap(P2pReceiptModule.getPayment(instance));
    }
}

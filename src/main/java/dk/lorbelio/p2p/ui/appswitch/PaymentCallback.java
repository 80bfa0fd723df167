/*
 * Callbacks for a payment's result (package, token, amount), its progress states, an error code
 * with description, and whether a payment is active.
 */
package dk.lorbelio.p2p.ui.appswitch;

import java.math.BigDecimal;

public interface PaymentCallback {

    void onPaymentResult(final String packageName, final String token, final BigDecimal amount);

    void onPaymentProgress(final int state, final int additionalState);

    void onPaymentError(final int error, final String description);

    boolean isPaymentActive();

}

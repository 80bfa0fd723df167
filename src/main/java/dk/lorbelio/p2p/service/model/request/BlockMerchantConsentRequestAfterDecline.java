/*
 * Request body holding one merchant alias taken from a Payment through getAlias; a null payment
 * throws NullPointerException, and the no-argument constructor leaves the alias null.
 */
package dk.lorbelio.p2p.service.model.request;

import dk.lorbelio.p2p.service.model.Payment;

public class BlockMerchantConsentRequestAfterDecline {
    private String MerchantAlias;

    public BlockMerchantConsentRequestAfterDecline() {
    }

    public BlockMerchantConsentRequestAfterDecline(Payment payment) {
        MerchantAlias = payment.getAlias();
    }
}

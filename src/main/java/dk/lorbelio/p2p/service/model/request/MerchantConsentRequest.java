/*
 * Copies a Payment's key and type into payKey and payType at construction. No setters exist, so
 * both stay fixed afterwards; a null payment throws NullPointerException, and the no-argument
 * constructor leaves both null.
 */
package dk.lorbelio.p2p.service.model.request;

import dk.lorbelio.p2p.service.model.Payment;

public class MerchantConsentRequest {
    private String payKey;
    private String payType;

    public MerchantConsentRequest() {
    }

    public String getPayKey() {
        return payKey;
    }

    public String getPayType() {
        return payType;
    }

    public MerchantConsentRequest(Payment payment) {
        payKey = payment.getKey();
        payType = payment.getType();
    }
}

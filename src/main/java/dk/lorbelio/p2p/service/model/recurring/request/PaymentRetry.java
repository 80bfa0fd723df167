/*
 * Request body holding only the card id supplied at construction.
 */
package dk.lorbelio.p2p.service.model.recurring.request;

public class PaymentRetry {
    private String cardId;

    public PaymentRetry(String cardId) {
        this.cardId = cardId;
    }
}

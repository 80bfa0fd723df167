package dk.lorbelio.p2p.service.model;

/**
 * The cached list of the user's payments. Screens that change a payment drop it from the cache
 * (CacheManager.remove(PaymentWrapper.class)) so the list is fetched again.
 */
public class PaymentWrapper extends ResultStatus {
    private static final long serialVersionUID = 4130417711263958342L;
}

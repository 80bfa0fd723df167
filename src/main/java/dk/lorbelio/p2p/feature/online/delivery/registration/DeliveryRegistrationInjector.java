/*
 * Declares the single entry point that injects a DeliveryRegistrationActivity.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration;

public interface DeliveryRegistrationInjector {
    void inject(DeliveryRegistrationActivity activity);
}

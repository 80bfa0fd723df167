/*
 * Declares the single entry point that injects a CreateDeliveryAddressFragment.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.create;

public interface CreateDeliveryAddressInjector {
    void inject(CreateDeliveryAddressFragment activity);
}

/*
 * Declares the single entry point that injects an EditHomeDeliveryAddressFragment.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.home;

public interface EditHomeDeliveryAddressInjector {
    void inject(EditHomeDeliveryAddressFragment activity);
}

/*
 * Declares the single entry point that injects an EditOtherDeliveryAddressFragment.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.other;

public interface EditOtherDeliveryAddressInjector {
    void inject(EditOtherDeliveryAddressFragment activity);
}

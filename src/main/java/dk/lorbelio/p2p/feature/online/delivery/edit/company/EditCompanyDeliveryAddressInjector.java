/*
 * The component that HiltEditCompanyDeliveryAddressFragment casts and calls to inject its fragment
 * must implement this.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.company;

public interface EditCompanyDeliveryAddressInjector {
  void inject(EditCompanyDeliveryAddressFragment arg0);
}

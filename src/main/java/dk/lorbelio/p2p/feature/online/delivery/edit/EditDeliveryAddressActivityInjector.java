/*
 * The component that HiltEditDeliveryAddressActivity casts and calls to inject its activity must
 * implement this.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit;

public interface EditDeliveryAddressActivityInjector {
  void inject(EditDeliveryAddressActivity arg0);
}

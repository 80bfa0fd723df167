package dk.lorbelio.p2p.feature.online.delivery.registration.home.mainframe;

/**
 * Single-method contract that injectOnce casts the Hilt component to.
 */
public interface RegisterDeliveryHomeAddressMainframeInjector {
  void inject(RegisterDeliveryHomeAddressMainframeFragment registerDeliveryHomeAddressMainframeFragment);
}

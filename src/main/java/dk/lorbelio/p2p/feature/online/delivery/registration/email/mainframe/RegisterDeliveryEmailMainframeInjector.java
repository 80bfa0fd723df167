package dk.lorbelio.p2p.feature.online.delivery.registration.email.mainframe;

/**
 * Single-method contract that injectOnce casts the Hilt component to.
 */
public interface RegisterDeliveryEmailMainframeInjector {
  void inject(RegisterDeliveryEmailMainframeFragment registerDeliveryEmailMainframeFragment);
}

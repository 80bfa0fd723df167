/*
 * One-method contract that injectOnce casts the Hilt component to before calling inject.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.email;

public interface RegisterDeliveryEmailInjector {
  void inject(RegisterDeliveryEmailFragment registerDeliveryEmailFragment);
}

package dk.lorbelio.p2p.feature.online.delivery.registration.home;

/**
 * One-method contract that injectOnce casts the Hilt component to before calling inject.
 */
public interface RegisterHomeAddressInjector {
  void inject(RegisterHomeAddressFragment registerHomeAddressFragment);
}

package dk.lorbelio.p2p.feature.online.delivery.registration.start;

/**
 * The fragment component is cast to this type to fill the start fragment's fields.
 */
public interface RegisterDeliveryStartInjector {
  void inject(RegisterDeliveryStartFragment registerDeliveryStartFragment);
}

/*
 * Writes dependencies straight into fields of an EditDeliveryAddressActivity, one static method
 * per field. Each call replaces whatever the field held, with no null check on the argument.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit;

import app.features.FeatureFlags;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class EditDeliveryAddressActivityFieldInjector {
  /**
   * Sets only the features field on the given activity.
   */
  public static void injectFeatures(EditDeliveryAddressActivity activity, FeatureFlags featureFlags) {
    activity.features = featureFlags;
  }

  /**
   * Sets only the activity's notifyFactory field.
   */
  public static void injectNotifyFactory(EditDeliveryAddressActivity activity, NotifyFactory notifyFactory) {
    activity.notifyFactory = notifyFactory;
  }
}

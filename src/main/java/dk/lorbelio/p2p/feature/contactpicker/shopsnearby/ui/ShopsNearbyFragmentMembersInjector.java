/*
 * Static setters that write dependencies into fields of a ShopsNearbyFragment: image loader,
 * contact picker configuration, feature flags, permission helper and tracker. Each assigns one
 * field directly, so those fields must stay visible to this package. The configuration, image
 * loader and helper have the types returned by ShopsNearbyConfigurationProvider,
 * ShopsNearbyImageLoaderProvider and ShopsNearbyHelperProvider.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.contactpicker.model.ContactPickerConfiguration;
import dk.lorbelio.p2p.helper.PermissionHelper;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;

public final class ShopsNearbyFragmentMembersInjector {
  public static void injectImageLoader(ShopsNearbyFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectConfiguration(ShopsNearbyFragment instance,
      ContactPickerConfiguration configuration) {
    instance.contactPickerConfiguration = configuration;
  }

  public static void injectFeatures(ShopsNearbyFragment instance, FeatureFlags analytics) {
    instance.features = analytics;
  }

  public static void injectHelper(ShopsNearbyFragment instance, PermissionHelper helper) {
    instance.permissionsHelper = helper;
  }

  public static void injectTracker(ShopsNearbyFragment instance, TrackingManager navigator) {
    instance.tracker = navigator;
  }
}

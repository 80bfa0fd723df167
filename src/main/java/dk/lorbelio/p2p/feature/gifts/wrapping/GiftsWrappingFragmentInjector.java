/*
 * Static setters that fill the features, tracker and userNotifier fields of a
 * GiftsWrappingFragment. Each method writes one distinct field and leaves the others untouched, so
 * the three calls can run in any order.
 */
package dk.lorbelio.p2p.feature.gifts.wrapping;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class GiftsWrappingFragmentInjector {
  public static void injectFeature(GiftsWrappingFragment instance, FeatureFlags feature) {
    instance.features = feature;
  }

  public static void injectTracker(GiftsWrappingFragment instance, TrackingManager navigator) {
    instance.tracker = navigator;
  }

  public static void injectNotifier(GiftsWrappingFragment instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }
}

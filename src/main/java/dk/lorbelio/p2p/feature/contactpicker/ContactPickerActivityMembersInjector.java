/*
 * Static setters that each write one dependency straight into a field of a ContactPickerActivity.
 * The fields are assigned directly, so they must stay visible to this package, and each call
 * simply overwrites whatever the field held before.
 */
package dk.lorbelio.p2p.feature.contactpicker;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.DeepLinkHandler;

public final class ContactPickerActivityMembersInjector {
  public static void injectHelper(ContactPickerActivity instance, DeepLinkHandler helper) {
    instance.customUrlHelper = helper;
  }

  public static void injectFeatures(ContactPickerActivity instance, FeatureFlags analytics) {
    instance.features = analytics;
  }

  public static void injectTracker(ContactPickerActivity instance, TrackingManager navigator) {
    instance.tracker = navigator;
  }

  public static void injectNotifier(ContactPickerActivity instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }
}

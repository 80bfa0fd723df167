/*
 * Static setters that write dependencies into fields of a ContactPickerFragment: two image
 * loaders, feature flags, the starting recipient list, permission helper, tracker and notifier.
 * Each assigns one field directly, so those fields must stay visible to this package.
 */
package dk.lorbelio.p2p.feature.contactpicker;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.PermissionHelper;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;
import dk.lorbelio.p2p.ui.request.Recipient;

import java.util.List;

public final class ContactPickerFragmentMembersInjector {
  /**
   * Overloaded with the UrlImageLoader version below; Java picks between them by the argument's
   * declared type, and this one fills aliasImageLoader.
   */
  public static void injectImageLoader(ContactPickerFragment instance, ImageLoader aliasImageLoader) {
    instance.aliasImageLoader = aliasImageLoader;
  }

  public static void injectFeatures(ContactPickerFragment instance, FeatureFlags analytics) {
    instance.features = analytics;
  }

  /**
   * Fills imageLoader, not aliasImageLoader; an argument typed only as ImageLoader resolves to the
   * overload above instead.
   */
  public static void injectImageLoader(ContactPickerFragment instance,
      UrlImageLoader placeholderLoader) {
    instance.imageLoader = placeholderLoader;
  }

  public static void injectRecipients(ContactPickerFragment instance, List<Recipient> recipients) {
    instance.initialRecipients = recipients;
  }

  public static void injectHelper(ContactPickerFragment instance, PermissionHelper helper) {
    instance.permissionsHelper = helper;
  }

  public static void injectTracker(ContactPickerFragment instance, TrackingManager navigator) {
    instance.tracker = navigator;
  }

  public static void injectNotifier(ContactPickerFragment instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }
}

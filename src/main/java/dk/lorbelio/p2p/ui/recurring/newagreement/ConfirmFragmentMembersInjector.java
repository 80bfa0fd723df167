/*
 * Static setters that fill the confirm fragment's fields one at a time. Each setter assigns
 * directly and overwrites any earlier value, and fields not yet set keep whatever they held
 * before.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

public final class ConfirmFragmentMembersInjector {
  /**
   * The FeatureFlags argument is named navigator but is stored in the features field.
   */
  public static void injectFeatures(SubscriptionsNewAgreementConfirmFragment instance,
      FeatureFlags navigator) {
    instance.features = navigator;
  }

  public static void injectMerchantLogos(SubscriptionsNewAgreementConfirmFragment instance,
      UrlImageLoader imageLoader) {
    instance.merchantLogos = imageLoader;
  }

  public static void injectTracker(SubscriptionsNewAgreementConfirmFragment instance,
      TrackingManager tracker) {
    instance.tracker = tracker;
  }

  public static void injectNotifier(SubscriptionsNewAgreementConfirmFragment instance,
      NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }
}

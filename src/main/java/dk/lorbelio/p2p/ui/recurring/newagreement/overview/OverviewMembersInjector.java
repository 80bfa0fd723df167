/*
 * Static setters for the overview fragment's logo loader, tracker and notifier fields. Each one
 * assigns directly and replaces any earlier value, and they can run in any order.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement.overview;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;

public final class OverviewMembersInjector {
  public static void injectMerchantLogos(SubscriptionsNewAgreementOverviewFragment instance,
      UrlImageLoader imageLoader) {
    instance.merchantLogos = imageLoader;
  }

  public static void injectTracker(SubscriptionsNewAgreementOverviewFragment instance,
      TrackingManager tracker) {
    instance.tracker = tracker;
  }

  public static void injectNotifier(SubscriptionsNewAgreementOverviewFragment instance,
      NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }
}

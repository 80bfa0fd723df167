/*
 * Static setters that write a TrackingManager and a NotifyFactory into the tracker and
 * userNotifier fields of a GiftVaultFragment instance.
 */
package dk.lorbelio.p2p.feature.gifts.vault;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class GiftVaultFragmentInjector {
  public static void injectTracker(GiftVaultFragment instance, TrackingManager navigator) {
    instance.tracker = navigator;
  }

  public static void injectNotifier(GiftVaultFragment instance, NotifyFactory notifier) {
    instance.userNotifier = notifier;
  }
}

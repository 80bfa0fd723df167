/*
 * Writes injected values into GiftCardDetailsFragment fields: setCardSettings stores a
 * TrackingManager in tracker, and setNotifier stores a NotifyFactory in userNotifier.
 */
package dk.lorbelio.p2p.feature.gifts.card;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class GiftCardDetailsFieldInjector {
  public static void setCardSettings(final GiftCardDetailsFragment fragment,
      final TrackingManager cardSettings) {
    fragment.tracker = cardSettings;
  }

  public static void setNotifier(final GiftCardDetailsFragment fragment,
      final NotifyFactory notifier) {
    fragment.userNotifier = notifier;
  }
}

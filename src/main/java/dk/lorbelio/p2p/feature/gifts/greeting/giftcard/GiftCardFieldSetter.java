package dk.lorbelio.p2p.feature.gifts.greeting.giftcard;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

/**
 * Only the notifier (its userNotifier field) of GiftGreetingCardFragment is set here.
 */
public final class GiftCardFieldSetter {
	public static void setNotifier(GiftGreetingCardFragment t,
			NotifyFactory notifier) {
		t.userNotifier = notifier;
	}
}

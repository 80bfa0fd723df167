/*
 * Static member-injection helper that hands a NotifyFactory to MoneyGiftGreetingFragment by
 * writing its userNotifier field directly.
 */
package dk.lorbelio.p2p.feature.gifts.money.configuration;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class MoneyGiftConfigurationInjector {
    public static void injectNotifier(MoneyGiftGreetingFragment instance, NotifyFactory value) {
        instance.userNotifier = value;
    }
}

/*
 * Assigns the given NotifyFactory to the userNotifier field of the GiftsActivity passed in.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class GiftsActivityNotifyInjector {
    public static void injectUserNotifier(GiftsActivity instance, NotifyFactory markBubbleHandler) {
        instance.userNotifier = markBubbleHandler;
    }
}

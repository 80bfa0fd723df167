/*
 * Sets the notifier on WeShareTransferFragment by assigning its userNotifier field.
 */
package dk.lorbelio.p2p.feature.weshare;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class WeShareInjector {
    public static void injectNotifier(WeShareTransferFragment instance, NotifyFactory notifyFactory) {
        instance.userNotifier = notifyFactory;
    }
}

/*
 * Assigns the given NotifyFactory to an ActivityListExportFragment's userNotifier field,
 * unchecked, for field injection.
 */
package dk.lorbelio.p2p.feature.activity.activityList.export;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class ActivityListExportInjector {
    public static void injectNotifier(ActivityListExportFragment instance, NotifyFactory userNotifier) {
        instance.userNotifier = userNotifier;
    }
}

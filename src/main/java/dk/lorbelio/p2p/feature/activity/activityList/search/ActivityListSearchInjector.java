/*
 * Static setters write dependencies straight into fields of ActivityListSearchFragment, so those
 * fields must stay visible to this package. Each setter makes one plain assignment with no null
 * check, and the setters do not depend on one another.
 */
package dk.lorbelio.p2p.feature.activity.activityList.search;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class ActivityListSearchInjector {
    public static void setAvatarHelper(ActivityListSearchFragment activityListSearchFragment, AvatarLoader avatarLoader) {
        activityListSearchFragment.avatarHelper = avatarLoader;
    }

    public static void setTracker(ActivityListSearchFragment activityListSearchFragment, TrackingManager trackingManager) {
        activityListSearchFragment.tracker = trackingManager;
    }

    public static void setUserNotifier(ActivityListSearchFragment activityListSearchFragment, NotifyFactory notifyFactory) {
        activityListSearchFragment.userNotifier = notifyFactory;
    }
}

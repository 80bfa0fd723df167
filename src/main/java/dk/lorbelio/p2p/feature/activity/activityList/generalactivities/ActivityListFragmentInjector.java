/*
 * Writes dependencies into fields of an ActivityListFragment, with one static setter per field.
 * The fields are therefore not private, and nothing checks for null or for repeated calls, so a
 * second call overwrites the first value.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import dk.lorbelio.p2p.feature.activity.activityList.ActivityNavigator;
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.ui.RaiseLimitPresenter;
import app.features.FeatureFlags;
import app.mvi.TrackingManager;

/**
 * Each setter writes one field.
 */
public final class ActivityListFragmentInjector {
    /**
     * Setter names differ from field names: setHelper writes avatarHelper, so match by field when
     * wiring.
     */
    public static void setHelper(ActivityListFragment instance, AvatarLoader avatarHelper) {
        instance.avatarHelper = avatarHelper;
    }

    public static void setFeatures(ActivityListFragment instance, FeatureFlags features) {
        instance.features = features;
    }

    public static void setNavigator(ActivityListFragment instance, ActivityNavigator navigator) {
        instance.navigator = navigator;
    }

    /**
     * The parameter uiHelper lands in the field raiseLimitPresenter.
     */
    public static void setRaiseLimitPresenter(ActivityListFragment instance, RaiseLimitPresenter uiHelper) {
        instance.raiseLimitPresenter = uiHelper;
    }

    /**
     * trackingManager is stored in the field tracker.
     */
    public static void setTracker(ActivityListFragment instance, TrackingManager trackingManager) {
        instance.tracker = trackingManager;
    }

    /**
     * Takes a NotifyFactory, the same type ActivityListExportInjector assigns to its fragment's
     * userNotifier.
     */
    public static void setNotifier(ActivityListFragment instance, NotifyFactory userNotifier) {
        instance.userNotifier = userNotifier;
    }
}

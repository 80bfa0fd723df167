/*
 * Static setters that fill four dependency fields of a SubscriptionsPaymentsFragment, each writing
 * one argument into one field with no checks. The AvatarLoader is the type
 * SubscriptionsActivityListHelperProvider builds, so that provider's output can be passed straight
 * in. The setters share no state, so their order does not matter, and a repeat call overwrites the
 * earlier value.
 */
package dk.lorbelio.p2p.feature.subscriptions;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class SubscriptionsFragmentInjector {

    public static void injectAvatarHelper(SubscriptionsPaymentsFragment subscriptionsPaymentsFragment, AvatarLoader avatarLoader) {
        subscriptionsPaymentsFragment.avatarHelper = avatarLoader;
    }

    public static void injectFeatures(SubscriptionsPaymentsFragment subscriptionsPaymentsFragment, FeatureFlags featureFlags) {
        subscriptionsPaymentsFragment.features = featureFlags;
    }

    public static void injectTracker(SubscriptionsPaymentsFragment subscriptionsPaymentsFragment, TrackingManager trackingManager) {
        subscriptionsPaymentsFragment.tracker = trackingManager;
    }

    public static void injectUserNotifier(SubscriptionsPaymentsFragment subscriptionsPaymentsFragment, NotifyFactory notifyFactory) {
        subscriptionsPaymentsFragment.userNotifier = notifyFactory;
    }
}

/*
 * Static setters assign each dependency straight into a field of SubActivityListFragment, so those
 * fields must stay reachable from this package. Each setter makes one plain assignment with no
 * null check. The setters are independent of one another, so their call order does not matter
 * here.
 */
package dk.lorbelio.p2p.feature.activity.activityList.subactivities;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.activity.activityList.ActivityNavigator;
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.ui.RaiseLimitPresenter;

public final class SubActivityListFragmentInjector {
    public static void setAvatarHelper(SubActivityListFragment subActivityListFragment, AvatarLoader avatarLoader) {
        subActivityListFragment.avatarHelper = avatarLoader;
    }

    public static void setNavigator(SubActivityListFragment subActivityListFragment, ActivityNavigator activityNavigator) {
        subActivityListFragment.navigator = activityNavigator;
    }

    /**
     * The fragment field named paymentValidationService holds a RaiseLimitPresenter, the same type
     * that SubActivityNavigatorProvider produces.
     */
    public static void setPaymentValidationService(SubActivityListFragment subActivityListFragment, RaiseLimitPresenter raiseLimitPresenter) {
        subActivityListFragment.paymentValidationService = raiseLimitPresenter;
    }

    public static void setTracker(SubActivityListFragment subActivityListFragment, TrackingManager trackingManager) {
        subActivityListFragment.tracker = trackingManager;
    }

    public static void setUserNotifier(SubActivityListFragment subActivityListFragment, NotifyFactory notifyFactory) {
        subActivityListFragment.userNotifier = notifyFactory;
    }
}

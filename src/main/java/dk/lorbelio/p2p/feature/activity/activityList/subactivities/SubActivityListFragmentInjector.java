package dk.lorbelio.p2p.feature.activity.activityList.subactivities;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.activity.activityList.ActivityNavigator;
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.ui.RaiseLimitPresenter;

/**
 * Each method writes exactly one fragment field and reads none, so call order does not matter.
 */
public final class SubActivityListFragmentInjector {
    public static void a(SubActivityListFragment subActivityListFragment, AvatarLoader avatarLoader) {
        subActivityListFragment.avatarHelper = avatarLoader;
    }

    public static void b(SubActivityListFragment subActivityListFragment, ActivityNavigator activityNavigator) {
        subActivityListFragment.navigator = activityNavigator;
    }

    /**
     * The RaiseLimitPresenter is stored in the field named paymentValidationService.
     */
    public static void c(SubActivityListFragment subActivityListFragment, RaiseLimitPresenter raiseLimitPresenter) {
        subActivityListFragment.paymentValidationService = raiseLimitPresenter;
    }

    public static void d(SubActivityListFragment subActivityListFragment, TrackingManager trackingManager) {
        subActivityListFragment.tracker = trackingManager;
    }

    public static void e(SubActivityListFragment subActivityListFragment, NotifyFactory notifyFactory) {
        subActivityListFragment.userNotifier = notifyFactory;
    }
}

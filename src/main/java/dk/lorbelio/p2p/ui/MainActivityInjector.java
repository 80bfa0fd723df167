/*
 * Static members-injection helpers for MainActivity, each writing one dependency straight into one
 * of the activity's fields. The fields must therefore be visible from this package. None of the
 * methods checks for null, so a null argument is stored as it is, and the activity has its
 * dependencies only after every needed setter has run.
 */
package dk.lorbelio.p2p.ui;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;
import app.buildinfo.BuildEnvironmentChecker;
import dk.lorbelio.p2p.feature.MainActivityViewModel;
import dk.lorbelio.p2p.feature.base.mvvm.ViewModelFactory;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class MainActivityInjector {

    /**
     * Overwrites any factory already set; calling it twice keeps the last value.
     */
    public static void injectViewModelFactory(MainActivity instance, ViewModelFactory<MainActivityViewModel> factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectFeatureFlags(MainActivity instance, FeatureFlags toggles){
        instance.featureFlags = toggles;
    }

    public static void injectNotifier(MainActivity instance, NotifyFactory notificationManager){
        instance.notifier = notificationManager;
    }

    public static void injectSecurityChecker(MainActivity activity, BuildEnvironmentChecker buildEnvironmentChecker){
        activity.securityChecker = buildEnvironmentChecker;
    }

    public static void injectAnalytics(MainActivity instance, TrackingManager analytics) {
        instance.analytics = analytics;
    }

}

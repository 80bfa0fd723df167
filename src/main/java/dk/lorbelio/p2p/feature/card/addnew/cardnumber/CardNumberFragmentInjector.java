package dk.lorbelio.p2p.feature.card.addnew.cardnumber;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

import app.buildinfo.BuildEnvironmentChecker;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class CardNumberFragmentInjector {

    /**
     * Assigns the features field, not a presenter.
     */
    public static void injectPresenter(
            CardNumberFragment target,
            FeatureFlags features) {
        target.features = features;
    }

    /**
     * Assigns the tracker field, not a navigator.
     */
    public static void injectNavigator(
            CardNumberFragment target,
            TrackingManager navigationManager) {
        target.tracker = navigationManager;
    }

    /**
     * Stores the NotifyFactory in the notificationHelper field.
     */
    public static void injectNotifier(
            CardNumberFragment target,
            NotifyFactory notifyFactory) {
        target.notificationHelper = notifyFactory;
    }

    /**
     * Assigns the versionHelper field, not a card formatter.
     */
    public static void injectCardFormatter(
            CardNumberFragment target,
            BuildEnvironmentChecker versionHelper) {
        target.versionHelper = versionHelper;
    }
}

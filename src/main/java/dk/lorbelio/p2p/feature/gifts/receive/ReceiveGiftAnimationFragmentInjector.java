package dk.lorbelio.p2p.feature.gifts.receive;

import app.buildinfo.BuildEnvironmentChecker;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.utils.AppPreferences;

/**
 * The four setters write fragment fields directly. A parameter's name can differ from the field it
 * fills, as injectVersionHelper's checker fills versionHelper and injectTracker's viewModelFactory
 * fills tracker.
 */
public final class ReceiveGiftAnimationFragmentInjector {
    public static void injectPersistentState(ReceiveGiftAnimationFragment receiveGiftAnimationFragment, AppPreferences persistenceHelper) {
        receiveGiftAnimationFragment.persistentState = persistenceHelper;
    }

    public static void injectTracker(ReceiveGiftAnimationFragment receiveGiftAnimationFragment, TrackingManager viewModelFactory) {
        receiveGiftAnimationFragment.tracker = viewModelFactory;
    }

    public static void injectNotifier(ReceiveGiftAnimationFragment receiveGiftAnimationFragment, NotifyFactory notifyFactory) {
        receiveGiftAnimationFragment.userNotifier = notifyFactory;
    }

    public static void injectVersionHelper(ReceiveGiftAnimationFragment receiveGiftAnimationFragment, BuildEnvironmentChecker checker) {
        receiveGiftAnimationFragment.versionHelper = checker;
    }
}

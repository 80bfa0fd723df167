/*
 * Sets four collaborators on an OnlineThreeDSecureFragment, one per static method: the JS bridge,
 * the tracker, the notifier and the build-environment checker. Each method only writes its field,
 * so those fields must be visible from this package. The methods may run in any order, and nothing
 * here checks for null or for a second call.
 */
package dk.lorbelio.p2p.feature.online.payment.threedsecure;

import app.buildinfo.BuildEnvironmentChecker;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

import app.mvi.TrackingManager;

public final class OnlineThreeDSecureFragmentInjector {

    public static void injectJsInterface(OnlineThreeDSecureFragment onlineThreeDSecureFragment, ThreeDSecureJsBridge threeDSecureFactory) {
        onlineThreeDSecureFragment.jsInterface = threeDSecureFactory;
    }

    public static void injectTracker(OnlineThreeDSecureFragment onlineThreeDSecureFragment, TrackingManager trackingManager) {
        onlineThreeDSecureFragment.tracker = trackingManager;
    }

    public static void injectNotifier(OnlineThreeDSecureFragment onlineThreeDSecureFragment, NotifyFactory notifyFactory) {
        onlineThreeDSecureFragment.notifier = notifyFactory;
    }

    public static void injectVersionHelper(OnlineThreeDSecureFragment onlineThreeDSecureFragment, BuildEnvironmentChecker buildEnvironmentChecker) {
        onlineThreeDSecureFragment.versionHelper = buildEnvironmentChecker;
    }
}

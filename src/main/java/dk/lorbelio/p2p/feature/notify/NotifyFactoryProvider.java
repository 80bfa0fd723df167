/*
 * Provider that produces a NotifyFactory on each get() by asking a NotifierFactory to create a
 * notifier from a TrackingManager and a BuildEnvironmentChecker. get() keeps no cached result:
 * each call fetches both dependencies from their providers again and calls createNotifier again.
 * The static getNotifyFactory takes ready instances instead and passes the created factory through
 * ResultUnwrapper.checkNotNull before returning it.
 */
package dk.lorbelio.p2p.feature.notify;

import app.buildinfo.BuildEnvironmentChecker;
import app.di.Provider;
import app.mvi.TrackingManager;
import checks.ResultUnwrapper;

public final class NotifyFactoryProvider implements Provider<NotifyFactory> {
    /**
     * Does the actual construction through createNotifier and is held for the provider's whole
     * lifetime.
     */
    private final NotifierFactory instance;
    /**
     * Kept as providers, not instances, so the dependencies are resolved only when get() runs.
     */
    private final Provider<TrackingManager> trackerProvider;
    private final Provider<BuildEnvironmentChecker> buildEnvironmentCheckerProvider;

    public NotifyFactoryProvider(NotifierFactory instance, Provider<TrackingManager> trackerProvider,
            Provider<BuildEnvironmentChecker> buildEnvironmentCheckerProvider) {
        this.instance = instance;
        this.trackerProvider = trackerProvider;
        this.buildEnvironmentCheckerProvider = buildEnvironmentCheckerProvider;
    }

    @Override
    public NotifyFactory get() {
        // Both providers are invoked on every call, tracker first, before delegating to the static
        // builder.
        return getNotifyFactory(instance, trackerProvider.get(), buildEnvironmentCheckerProvider.get());
    }

    public static NotifyFactory getNotifyFactory(NotifierFactory instance, TrackingManager tracker, BuildEnvironmentChecker buildEnvironmentChecker) {
        return ResultUnwrapper.checkNotNull(instance.createNotifier(tracker, buildEnvironmentChecker));
    }

}

package dk.lorbelio.p2p.feature.notify;

import app.buildinfo.BuildEnvironmentChecker;
import app.di.Provider;
import app.mvi.TrackingManager;
import checks.ResultUnwrapper;

public final class NotifyFactoryProvider implements Provider<NotifyFactory> {

    /**
     * Calls createNotifier on every call. This class stores no factory between calls.
     */
    public static NotifyFactory getNotifyFactory(NotifierFactory instance, TrackingManager tracker, BuildEnvironmentChecker buildEnvironmentChecker) {
        return ResultUnwrapper.checkNotNull(instance.createNotifier(tracker, buildEnvironmentChecker));
    }

}

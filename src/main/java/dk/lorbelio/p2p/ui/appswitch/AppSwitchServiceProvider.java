package dk.lorbelio.p2p.ui.appswitch;

import dagger.internal.Preconditions;

import dk.lorbelio.p2p.service.OperationalStatusService;

/**
 * Static provider that passes AppSwitchModule.provideService() through Preconditions.checkNotNullFromProvides.
 */
public final class AppSwitchServiceProvider {
    public static OperationalStatusService provideService() {
        return Preconditions.checkNotNullFromProvides(AppSwitchModule.provideService());
    }
}

package dk.lorbelio.p2p.ui.appswitch;

import dagger.internal.Preconditions;

import dk.lorbelio.p2p.service.OperationalStatusService;
import dk.lorbelio.p2p.ui.login.ServiceProvider;

/**
 * Static provider that passes the shared operational-status service (ServiceProvider.getService())
 * through Preconditions.checkNotNullFromProvides.
 */
public final class AppSwitchServiceProvider {
    public static OperationalStatusService provideService() {
        return Preconditions.checkNotNullFromProvides(ServiceProvider.getService());
    }
}

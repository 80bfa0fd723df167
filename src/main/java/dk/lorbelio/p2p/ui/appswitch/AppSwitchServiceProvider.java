package dk.lorbelio.p2p.ui.appswitch;

import app.di.a_2;

import dk.lorbelio.p2p.service.OperationalStatusService;

import q4.d_2;

/**
 * Static provider that passes AppSwitchModule.provideService() through d_2.e.
 */
public final class AppSwitchServiceProvider implements a_2 {
    public static OperationalStatusService provideService() {
        return d_2.e(AppSwitchModule.provideService());
    }
}

/*
 * Supplies the OperationalStatusService from ServiceProvider, passed through
 * NullChecks.requireProvided before it is returned.
 */
package dk.lorbelio.p2p.ui.login;

import checks.NullChecks;

import di.ServiceFactory;

import dk.lorbelio.p2p.service.OperationalStatusService;

public final class LoginServiceProvider implements ServiceFactory {

    public static OperationalStatusService provideService() {
        return NullChecks.requireProvided(ServiceProvider.getService());
    }

}

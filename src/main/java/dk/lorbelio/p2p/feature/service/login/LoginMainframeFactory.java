/*
 * Provides the LoginService by handing the mainframe login service, the Intrepid login service and
 * the client auth service, in that order, to the login module, then passing its result through
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.service.login;

import app.service.di.ClientAuthService;

import dk.lorbelio.p2p.feature.service.login.intrepid.IntrepidLoginService;
import dk.lorbelio.p2p.feature.service.login.mainframe.MainframeLoginService;

import checks.ResultUnwrapper;

public final class LoginMainframeFactory {

    public static LoginService provideLoginService(LoginModule loginModule, MainframeLoginService mainframeLoginService, IntrepidLoginService intrepidLoginService, ClientAuthService clientAuthService) {
        return ResultUnwrapper.unwrap(loginModule.provideLoginService(mainframeLoginService, intrepidLoginService, clientAuthService));
    }

}

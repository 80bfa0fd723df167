/*
 * Provides the MainframeLoginService, which the login module builds from the customer service and
 * toggle settings, with the module's result passed through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.service.login;

import dk.lorbelio.p2p.feature.service.login.mainframe.MainframeLoginService;
import dk.lorbelio.p2p.service.CustomerService;

import app.features.ToggleSettings;

import checks.ResultUnwrapper;

public final class LoginMainframeProviderFactory {

    public static MainframeLoginService provideMainframeLoginService(LoginModule module, CustomerService customerService, ToggleSettings toggleSettings) {
        return ResultUnwrapper.unwrap(module.provideMainframeLoginService(customerService, toggleSettings));
    }

}

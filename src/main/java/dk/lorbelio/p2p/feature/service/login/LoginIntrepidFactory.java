package dk.lorbelio.p2p.feature.service.login;

import dk.lorbelio.p2p.feature.service.login.intrepid.IntrepidLoginService;
import dk.lorbelio.p2p.service.CustomerService;
import dk.lorbelio.p2p.service.terms.TermsService;
import dk.lorbelio.p2p.service.toggle.ToggleService;
import dk.lorbelio.p2p.service.userretail.UserRetailService;

import checks.ResultUnwrapper;

public final class LoginIntrepidFactory {

    /**
     * Builds the IntrepidLoginService through provideIntrepidLoginService; the four services are
     * passed in the same order as the parameters, toggle service first.
     */
    public static IntrepidLoginService provideIntrepidLoginService(LoginModule loginModule, ToggleService toggleService, UserRetailService userRetailService, TermsService termsService, CustomerService customerService) {
        return ResultUnwrapper.unwrap(loginModule.provideIntrepidLoginService(toggleService, userRetailService, termsService, customerService));
    }

}

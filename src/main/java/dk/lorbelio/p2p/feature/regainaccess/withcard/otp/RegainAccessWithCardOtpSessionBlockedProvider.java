/*
 * Supplies the SessionBlocked value for the OTP fragment; unlike the enter-digits provider, it
 * takes the result of RegainAccessWithCardOtpArgs.args and passes it through
 * ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.otp;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked;

public final class RegainAccessWithCardOtpSessionBlockedProvider {
    public static SessionBlocked provideSessionBlocked(RegainAccessWithCardOtpFragment regainaccesswithcardotpfragment) {
        return ResultUnwrapper.checkNotNull(RegainAccessWithCardOtpArgs.args(regainaccesswithcardotpfragment));
    }
}

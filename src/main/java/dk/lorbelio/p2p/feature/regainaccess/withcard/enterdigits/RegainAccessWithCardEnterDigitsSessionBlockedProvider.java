/*
 * Supplies the SessionBlocked value for the enter-digits fragment: it reads it with
 * FragmentArgsAccessor.getSessionBlocked and returns it after passing it through
 * ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked;

public final class RegainAccessWithCardEnterDigitsSessionBlockedProvider {
    public static SessionBlocked provideSessionBlocked(RegainAccessWithCardEnterDigitsFragment regainaccesswithcardenterdigitsfragment) {
        return ResultUnwrapper.checkNotNull(FragmentArgsAccessor.getSessionBlocked(regainaccesswithcardenterdigitsfragment));
    }
}

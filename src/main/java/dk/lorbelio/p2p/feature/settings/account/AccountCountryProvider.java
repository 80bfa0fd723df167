/*
 * Gets the Country for an AccountActivity from AccountConfiguration.getCountry and returns it
 * after passing it through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.settings.account;

import dk.lorbelio.p2p.Country;
import checks.ResultUnwrapper;

public final class AccountCountryProvider {

    public static Country provideCountry(AccountActivity accountActivity) {
        return ResultUnwrapper.unwrap(AccountConfiguration.getCountry(accountActivity));
    }
}

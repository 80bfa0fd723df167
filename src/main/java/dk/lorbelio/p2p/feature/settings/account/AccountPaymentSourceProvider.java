/*
 * Builds the design component's payment-source AccountConfiguration, which is a different class
 * from this package's AccountConfiguration. It passes the Country and activity to the local
 * AccountConfiguration.createConfiguration and unwraps the result.
 */
package dk.lorbelio.p2p.feature.settings.account;

import dk.lorbelio.p2p.Country;
import checks.ResultUnwrapper;

public final class AccountPaymentSourceProvider {

    public static com.galbeto.design.component.paymentsource.AccountConfiguration providePaymentSourceConfiguration(Country country, AccountActivity accountActivity) {
        return ResultUnwrapper.unwrap(AccountConfiguration.createConfiguration(country, accountActivity));
    }
}

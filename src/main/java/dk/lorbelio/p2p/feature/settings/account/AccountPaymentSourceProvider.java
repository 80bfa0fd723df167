package dk.lorbelio.p2p.feature.settings.account;

import com.galbeto.design.component.paymentsource.PaymentSourceConfiguration;
import app.di.Provider;
import dk.lorbelio.p2p.Country;
import checks.ResultUnwrapper;

public final class AccountPaymentSourceProvider implements Provider {

    /**
     * Builds the configuration from both country and activity, returning createConfiguration's
     * result through ResultUnwrapper.unwrap.
     */
    public static PaymentSourceConfiguration providePaymentSourceConfiguration(Country country, AccountActivity accountActivity) {
        return ResultUnwrapper.unwrap(AccountConfiguration.createConfiguration(country, accountActivity));
    }
}

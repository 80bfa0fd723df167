/*
 * Creates TransactionRules through the parameterless SubscriptionsModule.providePaymentHelper and
 * returns them via ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.subscriptions;

import dk.lorbelio.p2p.helper.TransactionRules;
import checks.ResultUnwrapper;

public final class SubscriptionsHelperProvider {

    public static TransactionRules provideTransactionRules() {
        return ResultUnwrapper.unwrap(SubscriptionsModule.providePaymentHelper());
    }
}

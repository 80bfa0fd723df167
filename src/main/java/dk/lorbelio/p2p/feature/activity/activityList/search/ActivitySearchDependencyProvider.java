/*
 * Supplies the search screen's TransactionRules by passing what
 * ActivityHelperFactory.getPaymentHelper returns through ResultUnwrapper.unwrap. It takes no
 * inputs.
 */
package dk.lorbelio.p2p.feature.activity.activityList.search;

import dk.lorbelio.p2p.helper.TransactionRules;

import checks.ResultUnwrapper;

public final class ActivitySearchDependencyProvider {
    public static TransactionRules providePaymentHelper() {
        return ResultUnwrapper.unwrap(ActivityHelperFactory.getPaymentHelper());
    }
}

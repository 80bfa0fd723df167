/*
 * Supplies the sub-activity screen's TransactionRules from
 * SubActivityListDependencies.getPaymentHelper through ResultUnwrapper.unwrap. It takes no inputs.
 */
package dk.lorbelio.p2p.feature.activity.activityList.subactivities;

import dk.lorbelio.p2p.helper.TransactionRules;

import checks.ResultUnwrapper;

public final class SubActivityDependencyProvider {
    public static TransactionRules providePaymentHelper() {
        return ResultUnwrapper.unwrap(SubActivityListDependencies.getPaymentHelper());
    }
}

/*
 * Supplies the TransactionRules returned by ActivityListFragmentModule.getPaymentHelper(), and
 * checkNotNullFromProvides throws if that is null.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import dk.lorbelio.p2p.helper.TransactionRules;

public final class ActivityListAnalyticsProvider {
    public static TransactionRules provideAnalytics() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ActivityListFragmentModule.getPaymentHelper());
    }
}

package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import dk.lorbelio.p2p.helper.TransactionRules;

public final class ActivityListAnalyticsProvider implements b8.a_2 {
    /**
     * Takes no input and returns the TransactionRules from getPaymentHelper().
     */
    public static TransactionRules provideAnalytics() {
        return q4.d_2.e(ActivityListFragmentKt.getPaymentHelper());
    }
}

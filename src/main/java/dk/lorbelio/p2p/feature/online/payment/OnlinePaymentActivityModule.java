/*
 * Supplies the activity's FlowType by calling OnlinePaymentFactory.Companion.providePresenter with
 * the activity and passing the result through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.online.payment;

import checks.ResultUnwrapper;

public final class OnlinePaymentActivityModule {
    public static OnlinePaymentActivity.FlowType provideActivityState(OnlinePaymentActivity activity) {
        return ResultUnwrapper.unwrap(OnlinePaymentFactory.Companion.providePresenter(activity));
    }
}

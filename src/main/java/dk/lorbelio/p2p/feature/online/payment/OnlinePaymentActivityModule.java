package dk.lorbelio.p2p.feature.online.payment;

import app.di.Provider;
import checks.ResultUnwrapper;

public final class OnlinePaymentActivityModule implements Provider {
    /**
     * The flow type is read from the activity passed in, and unwrap's result is returned
     * unchanged.
     */
    public static OnlinePaymentActivity.FlowType provideActivityState(OnlinePaymentActivity activity) {
        return ResultUnwrapper.unwrap(OnlinePaymentFactory.Companion.getFlowType(activity));
    }
}

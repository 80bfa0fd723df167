/*
 * Builds the confirm screen's OnlinePaymentTracker from the TrackingManager and the payment data
 * through provideOnlinePaymentTracker, unwrapped. It has the type that
 * OnlinePaymentConfirmFragmentInjector assigns to onlineTrackerHelper.
 */
package dk.lorbelio.p2p.feature.online.payment.confirm;

import app.mvi.TrackingManager;
import checks.ResultUnwrapper;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData;
import tracking.OnlinePaymentTracker;

public final class OnlinePaymentConfirmStatusModule {
    public static OnlinePaymentTracker provideStatusViewModel(TrackingManager tracker, OnlinePaymentData paymentData) {
        return ResultUnwrapper.unwrap(OnlinePaymentConfirmModule.INSTANCE.provideOnlinePaymentTracker(tracker, paymentData));
    }
}

/*
 * Builds the address information screen's OnlinePaymentTracker from the TrackingManager and the
 * payment data through PaymentInformationProviders.INSTANCE.provideOnlinePaymentTracker,
 * unwrapped. The payment data provider must therefore run first.
 */
package dk.lorbelio.p2p.feature.online.payment.information;

import app.mvi.TrackingManager;
import checks.ResultUnwrapper;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData;
import tracking.OnlinePaymentTracker;

public final class OnlineAddressInformationStatusModule {
    public static OnlinePaymentTracker provideStatusViewModel(TrackingManager tracker, OnlinePaymentData paymentData) {
        return ResultUnwrapper.unwrap(PaymentInformationProviders.INSTANCE.provideOnlinePaymentTracker(tracker, paymentData));
    }
}

/*
 * Builds the delivery selection screen's CloseReasonEmitter from a close-reason event and the
 * payment data. It delegates to DeliverySelectionProvider.INSTANCE.createCloseHandler and unwraps
 * the result. The payment data has the type OnlineAddressDeliveryDataModule takes from the
 * fragment.
 */
package dk.lorbelio.p2p.feature.online.payment.information;

import checks.ResultUnwrapper;
import com.galbeto.app.architecture.livedata.SingleLiveEvent;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData;
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReason;
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReasonEmitter;

public final class OnlineAddressDeliveryCloseReasonModule {
    public static CloseReasonEmitter provideCloseReason(SingleLiveEvent<CloseReason> closeReason, OnlinePaymentData paymentData) {
        return ResultUnwrapper.unwrap(DeliverySelectionProvider.INSTANCE.createCloseHandler(closeReason, paymentData));
    }
}

/*
 * Creates the address information screen's CloseReasonEmitter from the close-reason event and the
 * payment data through PaymentInformationProviders.INSTANCE.provideCloseReasonEmitter, unwrapped.
 * It has the same shape as the delivery and confirm close-reason providers, but each screen routes
 * through its own provider object.
 */
package dk.lorbelio.p2p.feature.online.payment.information;

import checks.ResultUnwrapper;
import com.galbeto.app.architecture.livedata.SingleLiveEvent;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData;
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReason;
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReasonEmitter;

public final class OnlineAddressInformationCloseReasonModule {
    public static CloseReasonEmitter provideCloseReason(SingleLiveEvent<CloseReason> closeReason, OnlinePaymentData paymentData) {
        return ResultUnwrapper.unwrap(PaymentInformationProviders.INSTANCE.provideCloseReasonEmitter(closeReason, paymentData));
    }
}

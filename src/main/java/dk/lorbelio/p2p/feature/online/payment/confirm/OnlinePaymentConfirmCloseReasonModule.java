/*
 * Turns a close-reason event and the payment data into the confirm screen's CloseReasonEmitter. It
 * delegates to OnlinePaymentConfirmModule.INSTANCE.provideCloseReasonViewModel and unwraps the
 * result. Both inputs must exist first: the event has the type OnlinePaymentCloseReasonModule
 * returns, and the data has the type OnlinePaymentConfirmDataModule returns.
 */
package dk.lorbelio.p2p.feature.online.payment.confirm;

import checks.ResultUnwrapper;
import com.galbeto.app.architecture.livedata.SingleLiveEvent;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData;
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReason;
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReasonEmitter;

public final class OnlinePaymentConfirmCloseReasonModule {
    public static CloseReasonEmitter provideCloseReason(SingleLiveEvent<CloseReason> closeReason, OnlinePaymentData paymentData) {
        return ResultUnwrapper.unwrap(OnlinePaymentConfirmModule.INSTANCE.provideCloseReasonViewModel(closeReason, paymentData));
    }
}

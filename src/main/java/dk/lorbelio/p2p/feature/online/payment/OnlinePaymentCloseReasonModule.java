/*
 * Builds the SingleLiveEvent that carries a CloseReason. It takes no inputs: the event comes from
 * OnlinePaymentFactory.Companion.createClosePaymentFlow and is passed through
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.online.payment;

import checks.ResultUnwrapper;
import com.galbeto.app.architecture.livedata.SingleLiveEvent;
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReason;

public final class OnlinePaymentCloseReasonModule {
    public static SingleLiveEvent<CloseReason> provideCloseReasonLiveData() {
        return ResultUnwrapper.unwrap(OnlinePaymentFactory.Companion.createClosePaymentFlow());
    }
}

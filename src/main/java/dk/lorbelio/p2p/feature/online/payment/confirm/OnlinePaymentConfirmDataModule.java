/*
 * Reads the confirm screen's OnlinePaymentData from its fragment through
 * OnlinePaymentConfirmModule.INSTANCE.providePaymentData, then passes it through
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.online.payment.confirm;

import checks.ResultUnwrapper;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData;

public final class OnlinePaymentConfirmDataModule {
    public static OnlinePaymentData provideOnlinePaymentData(OnlinePaymentConfirmFragment fragment) {
        return ResultUnwrapper.unwrap(OnlinePaymentConfirmModule.INSTANCE.providePaymentData(fragment));
    }
}

/*
 * Extracts OnlinePaymentData from the delivery selection fragment through
 * DeliverySelectionProvider.INSTANCE.providePaymentData and unwraps it. The close-reason provider
 * in this package needs this value.
 */
package dk.lorbelio.p2p.feature.online.payment.information;

import checks.ResultUnwrapper;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData;

public final class OnlineAddressDeliveryDataModule {
    public static OnlinePaymentData provideOnlinePaymentData(OnlineAddressDeliverySelectionFragment fragment) {
        return ResultUnwrapper.unwrap(DeliverySelectionProvider.INSTANCE.providePaymentData(fragment));
    }
}

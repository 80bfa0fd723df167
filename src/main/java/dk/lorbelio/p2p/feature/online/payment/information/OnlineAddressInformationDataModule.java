/*
 * Gets OnlinePaymentData from the address information fragment through
 * PaymentInformationProviders.INSTANCE.getPaymentData and unwraps it. The close-reason and status
 * providers in this package consume this type.
 */
package dk.lorbelio.p2p.feature.online.payment.information;

import checks.ResultUnwrapper;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData;

public final class OnlineAddressInformationDataModule {
    public static OnlinePaymentData provideOnlinePaymentData(OnlineAddressInformationFragment fragment) {
        return ResultUnwrapper.unwrap(PaymentInformationProviders.INSTANCE.getPaymentData(fragment));
    }
}

package dk.lorbelio.p2p.feature.online.payment.information;

import app.di.Provider;
import checks.ResultUnwrapper;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData;

public final class OnlineAddressInformationDataModule implements Provider {
    /**
     * Payment data is read from the address information fragment passed in.
     */
    public static OnlinePaymentData provideOnlinePaymentData(OnlineAddressInformationFragment fragment) {
        return ResultUnwrapper.unwrap(PaymentInformationProviders.INSTANCE.getPaymentData(fragment));
    }
}

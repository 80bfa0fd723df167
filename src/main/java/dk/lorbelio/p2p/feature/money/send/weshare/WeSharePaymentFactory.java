package dk.lorbelio.p2p.feature.money.send.weshare;

import androidx.lifecycle.a0_2;
import dk.lorbelio.p2p.service.model.PaymentWithDetails;
import checks.ResultUnwrapper;

public final class WeSharePaymentFactory {

    /**
     * Supplies the payment as a0_2 from WeShareConfirmFragmentHelper, passed through
     * ResultUnwrapper.checkNotNull.
     */
    public static a0_2<PaymentWithDetails> providePayment(WeShareConfirmFragment weShareConfirmFragment) {
        return ResultUnwrapper.checkNotNull(WeShareConfirmFragmentHelper.getPaymentLiveData(weShareConfirmFragment));
    }
}

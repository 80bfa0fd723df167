/*
 * Provides the WeShare payment as a MutableLiveData holder instead of a bare value, so whoever
 * receives it can observe the payment and set it through that holder.
 */
package dk.lorbelio.p2p.feature.money.send.weshare;

import androidx.lifecycle.MutableLiveData;
import dk.lorbelio.p2p.service.model.PaymentWithDetails;
import checks.ResultUnwrapper;

public final class WeSharePaymentFactory {

    /**
     * Supplies the payment as MutableLiveData from WeShareConfirmFragmentHelper, passed through
     * ResultUnwrapper.checkNotNull.
     */
    public static MutableLiveData<PaymentWithDetails> providePayment(WeShareConfirmFragment weShareConfirmFragment) {
        return ResultUnwrapper.checkNotNull(WeShareConfirmFragmentHelper.getPaymentLiveData(weShareConfirmFragment));
    }
}

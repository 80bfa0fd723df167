/*
 * Supplies the activity's payment id binding from OnlinePaymentActivityHelper.getPaymentReference.
 * Whatever injects this value therefore receives the activity's payment reference, passed through
 * ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.online.payment.start;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentActivity;

public final class OnlinePaymentActivityModule {

    public static String provideActivityPaymentId(OnlinePaymentActivity onlinePaymentsActivity) {
        return ResultUnwrapper.checkNotNull(OnlinePaymentActivityHelper.INSTANCE.getPaymentReference(onlinePaymentsActivity));
    }
}

/*
 * Supplies the MerchantPaymentViewModel class name as a key string, passed through
 * ResultUnwrapper.requireNonNull.
 */
package dk.lorbelio.p2p.feature.merchant.payment.ui;

import checks.ResultUnwrapper;


public final class MerchantPaymentViewModelKeyModule {
    public static String getViewModelKey() {
        return ResultUnwrapper.requireNonNull(MerchantPaymentViewModelKeys.getViewModelClassName());
    }
}

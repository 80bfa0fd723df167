/*
 * Returns the Payment for a ShopAndNgoFailReceiptFragment, fetched through
 * ShopAndNgoFailReceiptProviders.providePayment and unwrapped by ResultUnwrapper.unwrap before
 * being returned.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo;

import checks.ResultUnwrapper;
import dk.lorbelio.p2p.service.model.Payment;

/**
 * Provides the payment shown by {@link ShopAndNgoFailReceiptFragment}.
 */
public final class ShopAndNgoFailReceiptPaymentProvider {
    public static Payment providePayment(ShopAndNgoFailReceiptFragment instance) {
        return ResultUnwrapper.unwrap(ShopAndNgoFailReceiptProviders.providePayment(instance));
    }
}

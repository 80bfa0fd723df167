/*
 * Returns the Payment for a ShopAndNgoSuccessReceiptFragment, obtained from
 * ShopAndNgoSuccessReceiptDependencies.getPayment and passed through ResultUnwrapper.unwrap before
 * being handed back.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt;

import checks.ResultUnwrapper;
import dk.lorbelio.p2p.service.model.Payment;

/**
 * Provides the payment shown by {@link ShopAndNgoSuccessReceiptFragment}.
 */
public final class ShopAndNgoSuccessReceiptPaymentProvider {
    public static Payment providePayment(ShopAndNgoSuccessReceiptFragment instance) {
        return ResultUnwrapper.unwrap(ShopAndNgoSuccessReceiptDependencies.getPayment(instance));
    }
}

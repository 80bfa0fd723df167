/*
 * Returns a constant fully qualified class name, which the key module uses as the ViewModel key.
 */
package dk.lorbelio.p2p.feature.merchant.payment.ui;

public final class MerchantPaymentViewModelKeys {
    public static String getViewModelClassName() {
        return "dk.lorbelio.p2p.feature.merchant.payment.ui.MerchantPaymentViewModel";
    }
}

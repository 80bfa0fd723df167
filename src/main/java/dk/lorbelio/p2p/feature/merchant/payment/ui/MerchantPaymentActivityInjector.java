/*
 * MerchantPaymentActivityBase.inject() casts its generated component to this type to fill the
 * activity.
 */
package dk.lorbelio.p2p.feature.merchant.payment.ui;

public interface MerchantPaymentActivityInjector {
    void injectActivity(MerchantPaymentActivity merchantPaymentActivity);
}

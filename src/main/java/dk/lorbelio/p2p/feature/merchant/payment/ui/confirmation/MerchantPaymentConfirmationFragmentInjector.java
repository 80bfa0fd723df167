/*
 * MerchantPaymentConfirmationFragmentBase.inject() casts its generated component to this type to
 * fill the fragment.
 */
package dk.lorbelio.p2p.feature.merchant.payment.ui.confirmation;

public interface MerchantPaymentConfirmationFragmentInjector {
    void injectFragment(MerchantPaymentConfirmationFragment merchantPaymentConfirmationFragment);
}

/*
 * Supplies the card for the edit screen by reading it from the fragment through
 * EditPaymentCardFragmentExtensions and unwrapping the result.
 */
package dk.lorbelio.p2p.feature.wallet.editPaymentCard;


import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;

import checks.ResultUnwrapper;

public final class EditPaymentCardProvider {
    public static PaymentSource.Card provideCard(EditPaymentCardFragment instance) {
        return ResultUnwrapper.unwrap(EditPaymentCardFragmentExtensions.paymentCard(instance));
    }
}

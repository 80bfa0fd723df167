package dk.lorbelio.p2p.feature.wallet.editPaymentCard;

import app.di.Provider;

import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;

import checks.ResultUnwrapper;

public final class EditPaymentCardProvider implements Provider {
    /**
     * Reads the card from the fragment itself and unwraps the result.
     */
    public static PaymentSource.Card provideCard(EditPaymentCardFragment instance) {
        return ResultUnwrapper.unwrap(EditPaymentCardFragmentExtensions.getPaymentCard(instance));
    }
}

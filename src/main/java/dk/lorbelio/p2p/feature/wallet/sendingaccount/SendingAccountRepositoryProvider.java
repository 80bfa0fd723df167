/*
 * Builds a PaymentCardsRepository for the sending-account screen by delegating to a factory.
 */
package dk.lorbelio.p2p.feature.wallet.sendingaccount;

import app.features.FeatureFlags;

import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository;
import dk.lorbelio.p2p.feature.service.PaymentSourceService;
import dk.lorbelio.p2p.feature.service.paymentsources.PaymentSourcesService;

import checks.ResultUnwrapper;

public final class SendingAccountRepositoryProvider {
    public static PaymentCardsRepository provideRepository(SendingAccountRepositoryFactory instance, PaymentSourceService paymentSourceService, PaymentSourcesService paymentSourcesService, FeatureFlags featureFlags) {
        // Both PaymentSourceService and PaymentSourcesService are passed along with the flags, and
        // the factory's result is unwrapped before it is returned.
        return ResultUnwrapper.unwrap(instance.createRepository(paymentSourceService, paymentSourcesService, featureFlags));
    }
}

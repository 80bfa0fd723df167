/*
 * Builds the payments repository used by the sending-account feature by passing both services and
 * the feature flags to PaymentSourcesRepositoryImpl. Each call creates a new instance, returned as
 * the PaymentCardsRepository interface.
 */
package dk.lorbelio.p2p.feature.wallet.sendingaccount

import app.features.FeatureFlags
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentCardsRepository
import dk.lorbelio.p2p.feature.repository.paymentCards.PaymentSourcesRepositoryImpl
import dk.lorbelio.p2p.feature.service.PaymentSourceService
import dk.lorbelio.p2p.feature.service.paymentsources.PaymentSourcesService

class SendingAccountRepositoryFactory {
    fun createRepository(
        paymentCardService: PaymentSourceService,
        paymentSourcesService: PaymentSourcesService,
        features: FeatureFlags
    ): PaymentCardsRepository =
        PaymentSourcesRepositoryImpl(
            paymentCardService = paymentCardService,
            paymentSourcesService = paymentSourcesService,
            features = features
        )
}

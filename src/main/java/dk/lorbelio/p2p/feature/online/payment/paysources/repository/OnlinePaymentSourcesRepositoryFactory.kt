/*
 * Builds the paysources repository, wrapping the given service in the online implementation.
 */
package dk.lorbelio.p2p.feature.online.payment.paysources.repository

import dk.lorbelio.p2p.feature.online.payment.paysources.service.PaySourcesService

class OnlinePaymentSourcesRepositoryFactory {
    fun create(service: PaySourcesService): PaySourcesRepository = OnlinePaymentSourcesRepositoryImpl(service)
}

/*
 * Builds the pay sources service, passing on the dispatcher its requests run on.
 */
package dk.lorbelio.p2p.feature.online.payment.paysources.service

import kotlinx.coroutines.CoroutineDispatcher

class OnlinePaymentCardsServiceFactory {
    fun create(ioDispatcher: CoroutineDispatcher): PaySourcesService = OnlinePaymentCardsServiceImpl(ioDispatcher = ioDispatcher)
}

/*
 * Hands out payment service implementations, using the ones passed to the constructor when present
 * and default ones otherwise.
 */
package dk.lorbelio.p2p.feature.service

import dk.lorbelio.p2p.feature.service.paymentsources.PaymentSourcesService
import dk.lorbelio.p2p.feature.service.paymentsources.PaymentSourcesServiceImpl
import kotlinx.coroutines.CoroutineDispatcher

class PaymentServiceProvider(
        private val cardService: PaymentSourcesService? = null,
        private val paymentSourceService: PaymentSourceService? = null,
) {
        /**
         * Returns the injected paymentSourceService, or a new CardService on every call when none
         * was injected.
         */
        fun getCardService() : PaymentSourceService {
            return paymentSourceService ?: CardService()
        }
        /**
         * Returns the injected cardService; ioDispatcher is used only when none was injected.
         */
        fun getPaymentSourceService(ioDispatcher: CoroutineDispatcher) : PaymentSourcesService {
            return cardService ?: PaymentSourcesServiceImpl(ioDispatcher)
        }
}

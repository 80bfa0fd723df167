/*
 * Creates an OnlinePaymentService backed by OnlinePaymentServiceImpl, running on the supplied
 * dispatcher.
 */
package dk.lorbelio.p2p.feature.online.payment.service

import kotlinx.coroutines.CoroutineDispatcher

class PaymentServiceFactory() {

    fun createPaymentService(
        ioDispatcher: CoroutineDispatcher
    ): OnlinePaymentService {
        return OnlinePaymentServiceImpl(ioDispatcher)
    }
}

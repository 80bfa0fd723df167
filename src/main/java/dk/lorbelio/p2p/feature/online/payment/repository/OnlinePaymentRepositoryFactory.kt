package dk.lorbelio.p2p.feature.online.payment.repository

import dk.lorbelio.p2p.feature.online.payment.service.OnlinePaymentService

/**
 * This Factory creates online payment repositories.
 */
class OnlinePaymentRepositoryFactory {

    /**
     * Create an instance of [OnlinePaymentRepository] using the given [OnlinePaymentService].
     *
     * @param service [OnlinePaymentService]: the service the repository is built on.
     *
     * @return [OnlinePaymentRepository]: an instance of the repository.
     */
    fun createRepository(service: OnlinePaymentService): OnlinePaymentRepository {
        // Each call builds a new repository and nothing is cached, so two calls with one service
        // give separate instances.
        return OnlinePaymentRepositoryImpl(service)
    }
}

/*
 * Returns the injected repository when one is given, and then ignores both arguments; otherwise it
 * builds a MessageRepositoryImpl.
 */
package dk.lorbelio.p2p.feature.component.message.repository

import dk.lorbelio.p2p.service.PosPaymentService
import kotlinx.coroutines.CoroutineDispatcher

class MessageRepositoryFactory(private val repository: MessageImageRepository? = null) {
    fun createRepository(ioDispatcher: CoroutineDispatcher, moneyService: PosPaymentService) =
        repository ?: MessageRepositoryImpl(ioDispatcher, moneyService)
}

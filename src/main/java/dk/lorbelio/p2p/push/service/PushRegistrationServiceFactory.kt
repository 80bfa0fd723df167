/*
 * Chooses the push status source: the injected one first, then DefaultPushStatusSource in a test
 * environment, and otherwise the backend implementation on the dispatcher.
 */
package dk.lorbelio.p2p.push.service

import dk.lorbelio.p2p.helper.TestEnvironment
import kotlinx.coroutines.CoroutineDispatcher

class PushRegistrationServiceFactory(private val service: PushStatusSource? = null) {

    fun provideService(ioDispatcher: CoroutineDispatcher): PushStatusSource {
        return service ?:
               if(TestEnvironment.isTestEnvironment())
                    DefaultPushStatusSource()
               else
                   PushRegistrationServiceImpl(ioDispatcher)
    }
}

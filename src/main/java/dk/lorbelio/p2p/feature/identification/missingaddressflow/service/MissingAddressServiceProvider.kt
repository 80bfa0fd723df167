/*
 * Returns the injected service when one was given, and otherwise builds the default backend
 * implementation on the supplied dispatcher.
 */
package dk.lorbelio.p2p.feature.identification.missingaddressflow.service

import kotlinx.coroutines.CoroutineDispatcher

class MissingAddressServiceProvider(private val service: MissingAddressSignatureService? = null) {

    fun resolveService(ioDispatcher: CoroutineDispatcher): MissingAddressSignatureService {
        return service?: MissingAddressSignatureAuthorizationServiceImpl(ioDispatcher)
    }
}

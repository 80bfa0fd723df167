/*
 * Returns the service passed at construction; when none was given, each call builds a new
 * SignatureAuthorizationServiceImpl on the supplied dispatcher.
 */
package dk.lorbelio.p2p.service.signatureauthorization

import kotlinx.coroutines.CoroutineDispatcher

class SignatureAuthorizationServiceHolder(
    private val service: SignatureAuthorizationService? = null
) {
    fun resolveService(ioDispatcher: CoroutineDispatcher): SignatureAuthorizationService {
        return service ?: SignatureAuthorizationServiceImpl(ioDispatcher)
    }
}

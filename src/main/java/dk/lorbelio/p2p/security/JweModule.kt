/*
 * Supplies a JweCryptoClient as a new JweCryptoClientImpl bound to the caller's I/O dispatcher on
 * every call.
 */
package dk.lorbelio.p2p.security

import com.galbeto.security.jwt.jwe.JweCryptoClient
import com.galbeto.security.jwt.jwe.JweCryptoClientImpl
import kotlinx.coroutines.CoroutineDispatcher

class JweModule {

    fun createJweDecoder(ioDispatcher: CoroutineDispatcher): JweCryptoClient =
            JweCryptoClientImpl(ioDispatcher)

}

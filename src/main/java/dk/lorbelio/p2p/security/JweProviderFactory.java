/*
 * Supplies a JweCryptoClient by asking JweModule to create a JWE decoder on the given coroutine
 * dispatcher, then returns ResultUnwrapper.unwrap of that result.
 */
package dk.lorbelio.p2p.security;

import checks.ResultUnwrapper;
import com.galbeto.security.jwt.jwe.JweCryptoClient;
import di.Factory;
import kotlinx.coroutines.CoroutineDispatcher;

public final class JweProviderFactory implements Factory {
    public static JweCryptoClient provide(JweModule jweModule, CoroutineDispatcher coroutineScope) {
        return ResultUnwrapper.unwrap(jweModule.createJweDecoder(coroutineScope));
    }
}

package dk.lorbelio.p2p.service.signatureauthorization;

import app.di.a_2;

import kotlinx.coroutines.g0_2;

import q4.d_2;

public final class SignatureAuthorizationAdapter implements a_2 {
    /**
     * Resolves the service from the given scope on every call and keeps no state.
     */
    public static SignatureAuthorizationService adapt(
            SignatureAuthorizationServiceHolder holder,
            g0_2 coroutineScope
    ) {
        return d_2.e(holder.resolveService(coroutineScope));
    }
}

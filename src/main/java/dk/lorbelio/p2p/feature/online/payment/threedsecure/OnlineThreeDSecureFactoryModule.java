/*
 * Supplies the ThreeDSecureJsBridge from ThreeDSecureArgs.INSTANCE.createJsBridge, passed through
 * ResultUnwrapper.checkNotNull, and needs no inputs.
 */
package dk.lorbelio.p2p.feature.online.payment.threedsecure;

import checks.ResultUnwrapper;

public final class OnlineThreeDSecureFactoryModule {

    public static ThreeDSecureJsBridge provideThreeDSecureFactory() {
        return ResultUnwrapper.checkNotNull(ThreeDSecureArgs.INSTANCE.createJsBridge());
    }
}

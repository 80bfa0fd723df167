package dk.lorbelio.p2p.feature.online.payment.threedsecure;

import checks.ResultUnwrapper;

public final class OnlineThreeDSecureUrlProvider implements b8.a_2 {

    /**
     * The provided URL string is whatever getRequestId returns.
     */
    public static String provideUrl(OnlineThreeDSecureFragment onlineThreeDSecureFragment) {
        return ResultUnwrapper.checkNotNull(ThreeDSecureArgs.INSTANCE.getRequestId(onlineThreeDSecureFragment));
    }
}

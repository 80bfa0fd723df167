/*
 * Supplies, as the URL, the request id that ThreeDSecureArgs gets from the fragment, passed
 * through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.online.payment.threedsecure;

import checks.ResultUnwrapper;

public final class OnlineThreeDSecureUrlProvider {

    public static String provideUrl(OnlineThreeDSecureFragment onlineThreeDSecureFragment) {
        return ResultUnwrapper.checkNotNull(ThreeDSecureArgs.INSTANCE.getRequestId(onlineThreeDSecureFragment));
    }
}

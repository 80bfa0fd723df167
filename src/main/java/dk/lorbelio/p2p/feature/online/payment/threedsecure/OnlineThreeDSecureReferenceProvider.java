/*
 * Supplies, as the reference, the payment id that ThreeDSecureArgs gets from the fragment, passed
 * through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.online.payment.threedsecure;

import checks.ResultUnwrapper;

public final class OnlineThreeDSecureReferenceProvider {

    public static String provideReference(OnlineThreeDSecureFragment onlineThreeDSecureFragment) {
        return ResultUnwrapper.checkNotNull(ThreeDSecureArgs.INSTANCE.getPaymentId(onlineThreeDSecureFragment));
    }
}

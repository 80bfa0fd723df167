/*
 * Supplies the OnlinePaymentDetails that ThreeDSecureArgs gets from the given fragment, passed
 * through ResultUnwrapper.checkNotNull, so the value is bound to that fragment instance.
 */
package dk.lorbelio.p2p.feature.online.payment.threedsecure;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.feature.online.payment.repository.model.OnlinePaymentDetails;

public final class OnlineThreeDSecurePaymentDetailsProvider {

    public static OnlinePaymentDetails providePaymentDetails(OnlineThreeDSecureFragment onlineThreeDSecureFragment) {
        return ResultUnwrapper.checkNotNull(ThreeDSecureArgs.INSTANCE.getPaymentDetails(onlineThreeDSecureFragment));
    }
}

/*
 * Reads the 3-D Secure screen's inputs from the fragment's argument bundle through the generated
 * OnlineThreeDSecureFragmentArgs, and creates the JavaScript bridge. Each getter parses the bundle
 * again on every call. requireArguments throws IllegalStateException when the fragment has no
 * arguments, so these getters must only be used once arguments are set.
 */
package dk.lorbelio.p2p.feature.online.payment.threedsecure

import dk.lorbelio.p2p.feature.online.payment.repository.model.OnlinePaymentDetails

internal object ThreeDSecureArgs {
    fun getPaymentDetails(fragment: OnlineThreeDSecureFragment): OnlinePaymentDetails =
        OnlineThreeDSecureFragmentArgs
            .fromBundle(fragment.requireArguments())
            .paymentData
            .paymentDetails

    fun getPaymentId(fragment: OnlineThreeDSecureFragment) =
        OnlineThreeDSecureFragmentArgs
            .fromBundle(fragment.requireArguments())
            .paymentData
            .paymentId

    fun getRequestId(fragment: OnlineThreeDSecureFragment) =
        OnlineThreeDSecureFragmentArgs
            .fromBundle(fragment.requireArguments())
            .paymentData
            .requestId

    fun getStartTime(fragment: OnlineThreeDSecureFragment) =
        OnlineThreeDSecureFragmentArgs
            .fromBundle(fragment.requireArguments())
            .startTimeMillis

    fun getTimeoutMillis(fragment: OnlineThreeDSecureFragment) =
        OnlineThreeDSecureFragmentArgs
            .fromBundle(fragment.requireArguments())
            .timeoutMillis

    /**
     * Each call returns a new bridge instance.
     */
    fun createJsBridge() = ThreeDSecureJsBridge()
}

/*
 * Records 3-D Secure navigation analytics for OnlineThreeDSecureFragment through its tracker. Each
 * extension reads the same identifiers from the fragment's navigation args: paymentId and
 * requestId from paymentData, plus threeDSecureUrl. It wraps them in one PaymentNavigation event
 * and hands that to tracker.track. Only the event type and any extra fields differ between the
 * functions. They hold no state and need no call order, so the fragment alone decides when each
 * event is fired.
 */
package dk.lorbelio.p2p.feature.online.payment.threedsecure

import app.action.PaymentFailureReason
import app.action.PaymentFlowEvent.PaymentNavigation

fun OnlineThreeDSecureFragment.sendRefresh() {
    tracker.track(
            PaymentNavigation.Retry(
                    paymentId = args.paymentData.paymentId,
                    requestId = args.paymentData.requestId,
                    url = args.threeDSecureUrl,
            ),
    )
}

/**
 * All three details default to null. A WebView failure can then pass an errorCode and URL while an
 * HTTP failure passes a status code and URL, and whatever is not supplied is tracked as null.
 */
fun OnlineThreeDSecureFragment.sendError(
        httpStatusCode: Int? = null,
        failedUrl: String? = null,
        errorCode: Int? = null
) {
    tracker.track(
            PaymentNavigation.RetryToastIsShown(
                    paymentId = args.paymentData.paymentId,
                    requestId = args.paymentData.requestId,
                    url = args.threeDSecureUrl,
                    failedUrl = failedUrl,
                    httpStatusCode = httpStatusCode,
                    errorCode = errorCode,
            ),
    )
}

fun OnlineThreeDSecureFragment.sendTimeout() {
    tracker.track(
            PaymentNavigation.Complete(
                    paymentId = args.paymentData.paymentId,
                    requestId = args.paymentData.requestId,
                    url = args.threeDSecureUrl,
            ),
    )
}

fun OnlineThreeDSecureFragment.sendCancel() {
    tracker.track(
            PaymentNavigation.CompleteAtIntegrator(
                    paymentId = args.paymentData.paymentId,
                    requestId = args.paymentData.requestId,
                    url = args.threeDSecureUrl,
            ),
    )
}

/**
 * exitReason is the only value the caller chooses here, and it goes into the Exit event unchanged.
 */
fun OnlineThreeDSecureFragment.sendExit(exitReason: PaymentFailureReason) {
    tracker.track(
            PaymentNavigation.Exit(
                    paymentId = args.paymentData.paymentId,
                    requestId = args.paymentData.requestId,
                    url = args.threeDSecureUrl,
                    exitReason = exitReason,
            ),
    )
}

fun OnlineThreeDSecureFragment.sendComplete() {
    tracker.track(
            PaymentNavigation.ExitDialogIsDismissed(
                    paymentId = args.paymentData.paymentId,
                    requestId = args.paymentData.requestId,
                    url = args.threeDSecureUrl,
            ),
    )
}

fun OnlineThreeDSecureFragment.sendRetry() {
    tracker.track(
            PaymentNavigation.ExitDialogIsShown(
                    paymentId = args.paymentData.paymentId,
                    requestId = args.paymentData.requestId,
                    url = args.threeDSecureUrl,
            ),
    )
}

fun OnlineThreeDSecureFragment.sendPageLoaded() {
    tracker.track(
            PaymentNavigation.Start(
                    paymentId = args.paymentData.paymentId,
                    requestId = args.paymentData.requestId,
                    url = args.threeDSecureUrl,
            ),
    )
}

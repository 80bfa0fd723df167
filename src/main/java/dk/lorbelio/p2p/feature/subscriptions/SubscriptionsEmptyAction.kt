/*
 * RxJava Action whose run does nothing; rejectSubscription passes it to doFinally.
 */
package dk.lorbelio.p2p.feature.subscriptions

class SubscriptionsEmptyAction : io.reactivex.functions.Action {

    override fun run() {
        // No-op
    }
}

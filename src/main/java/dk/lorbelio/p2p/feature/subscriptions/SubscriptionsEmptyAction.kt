package dk.lorbelio.p2p.feature.subscriptions

/**
 * Empty action for rejectSubscription, whose loading flag is cleared only on error.
 */
class SubscriptionsEmptyAction : y7.a_2 {

    override fun run() {
        // No-op
    }
}

package dk.lorbelio.p2p.feature.subscriptions.model

/** Model for payment rejected event */
class SubscriptionsPaymentRejectedEvent(
    val paymentId: String
)

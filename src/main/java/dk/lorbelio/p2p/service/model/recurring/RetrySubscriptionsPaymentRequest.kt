package dk.lorbelio.p2p.service.model.recurring

/**
 * The body that retries a failed subscription payment with the given payment source.
 */
data class RetrySubscriptionsPaymentRequest(
    val paymentSourceId: String,
    val paymentSourceType: String
)

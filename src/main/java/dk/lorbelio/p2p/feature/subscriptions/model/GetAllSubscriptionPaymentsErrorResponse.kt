package dk.lorbelio.p2p.feature.subscriptions.model

/**
 * Why the payments of an agreement could not be loaded.
 */
sealed class GetAllSubscriptionPaymentsErrorResponse {
    data class GenericError(val throwable: Throwable) : GetAllSubscriptionPaymentsErrorResponse()
}

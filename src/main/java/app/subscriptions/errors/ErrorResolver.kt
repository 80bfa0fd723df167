/*
 * Turns failures from the subscriptions receipt backend into receipt error values by matching on
 * the exception's reason string.
 */
package app.subscriptions.errors

import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException

/**
 * This object accepts [Throwable]s and returns relevant [SubscriptionsReceipt.Error].
 */
object ErrorResolver {

    /**
     * Only AzureBackendException is translated. Reason 401 or 404 gets its own error, any other
     * reason is wrapped as GenericError, and every other Throwable is rethrown to the caller.
     */
    fun toReceiptError(throwable: Throwable): SubscriptionsReceipt.Error {
        return when (throwable) {
            is AzureBackendException -> when (throwable.reason) {
                // Invalid Authorization Header.
                "401" -> SubscriptionsReceipt.Error.InvalidAuthorizationHeader
                // Receipt not found.
                "404" -> SubscriptionsReceipt.Error.ReceiptNotFound
                else -> SubscriptionsReceipt.Error.GenericError(throwable)
            }
            else -> throw throwable
        }
    }

}

/*
 * Carries the Agreements payload on success, or the throwable that caused the failure.
 */
package dk.lorbelio.p2p.feature.subscriptions.model

import dk.lorbelio.p2p.service.model.recurring.Agreements

sealed class SubscriptionsAgreements {
    data class Success(val agreements: Agreements) : SubscriptionsAgreements()
    data class Error(val throwable: Throwable) : SubscriptionsAgreements()
}

/*
 * Holds a pending agreement result: the PendingAgreement data on success, or the failure
 * throwable.
 */
package dk.lorbelio.p2p.feature.subscriptions.model

import dk.lorbelio.p2p.service.model.recurring.PendingAgreement

sealed class SubscriptionsPendingAgreement {
    data class Success(val data: PendingAgreement) : SubscriptionsPendingAgreement()
    data class Error(val throwable: Throwable) : SubscriptionsPendingAgreement()
}

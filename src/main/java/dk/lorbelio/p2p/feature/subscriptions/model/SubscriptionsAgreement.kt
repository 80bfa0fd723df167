/*
 * Holds one agreement result: the AgreementResponse on success, or a throwable whose navigateBack
 * flag defaults to false.
 */
package dk.lorbelio.p2p.feature.subscriptions.model

import dk.lorbelio.p2p.service.model.recurring.AgreementResponse

sealed class SubscriptionsAgreement {
    data class Success(val agreement: AgreementResponse) : SubscriptionsAgreement()
    data class Error(val throwable: Throwable, val navigateBack: Boolean = false) : SubscriptionsAgreement()
}

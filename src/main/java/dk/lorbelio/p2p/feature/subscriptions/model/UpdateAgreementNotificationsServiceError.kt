package dk.lorbelio.p2p.feature.subscriptions.model

/**
 * Why an agreement's notification setting could not be changed.
 */
sealed class UpdateAgreementNotificationsServiceError {
    data class GenericError(val throwable: Throwable) : UpdateAgreementNotificationsServiceError()
}

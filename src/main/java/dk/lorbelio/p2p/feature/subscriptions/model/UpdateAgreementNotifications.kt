package dk.lorbelio.p2p.feature.subscriptions.model

sealed class UpdateAgreementNotifications {
    /**
     * Success carries no data, so one shared object stands for it.
     */
    object Success : UpdateAgreementNotifications()
    data class Error(val throwable: Throwable) : UpdateAgreementNotifications()
}

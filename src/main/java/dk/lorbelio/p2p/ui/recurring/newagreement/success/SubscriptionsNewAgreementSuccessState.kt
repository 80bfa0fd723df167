package dk.lorbelio.p2p.ui.recurring.newagreement.success

/**
 * One display mode for each combination of a one-off payment being present and the flow being
 * single-device.
 */
sealed class SubscriptionsNewAgreementSuccessState {
    object Idle : SubscriptionsNewAgreementSuccessState()
    object TimerOnly : SubscriptionsNewAgreementSuccessState()
    object OneOffOnly : SubscriptionsNewAgreementSuccessState()
    object OneOffWithTimer : SubscriptionsNewAgreementSuccessState()
}

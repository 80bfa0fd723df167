package dk.lorbelio.p2p.domain.subscriptions.model

data class SubscriptionsLoadOneOffPaymentDetailsParams(val agreementId: String, val paymentId: String)

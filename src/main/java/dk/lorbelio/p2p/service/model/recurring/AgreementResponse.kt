package dk.lorbelio.p2p.service.model.recurring

import java.util.Date

/**
 * One of the user's agreements (recurringpayments-restapi users/me/agreements). status is one of
 * AgreementStatus; paymentSourceId names the card or account it is paid from.
 * cancelRedirectUrl, when set, is where the merchant lets the user cancel it.
 */
data class AgreementResponse(
    val id: String,
    val status: String,
    val merchant: Merchant,
    val pay: Payment,
    val oneOffPay: OneOffPay?,
    val externalId: String?,
    val nextPaymentDate: Date?,
    val dateCanceled: Date?,
    val paymentSourceId: String?,
    val notificationsOn: Boolean,
    val notificationManagementDisabled: Boolean,
    val cancelRedirectUrl: String?
)

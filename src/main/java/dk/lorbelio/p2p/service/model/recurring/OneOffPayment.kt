package dk.lorbelio.p2p.service.model.recurring

/**
 * A one-off payment a merchant asks for under an agreement
 * (users/me/agreements/{agreementId}/oneoffpayments/{id}), with the URL the user returns to.
 */
data class OneOffPayment(
    val id: String,
    val merchant: Merchant,
    val oneOffPay: OneOffPay?,
    val redirectUrl: String?
)

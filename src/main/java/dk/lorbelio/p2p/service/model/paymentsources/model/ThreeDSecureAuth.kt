package dk.lorbelio.p2p.service.model.paymentsources.model

/**
 * The result of the 3-D Secure check of a new card, sent with it.
 */
data class ThreeDSecureAuth(
    val token: String,
    val transactionId: String,
    val merchant: String
)

package dk.lorbelio.p2p.service.model.paymentsources.model

/**
 * An error the card registration page reported, passed on to the backend.
 */
data class CardDetailsError(
    val code: Int,
    val message: String
)

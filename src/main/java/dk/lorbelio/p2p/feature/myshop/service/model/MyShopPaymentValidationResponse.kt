package dk.lorbelio.p2p.feature.myshop.service.model

/**
 * The shop that a validated payment goes to: its id, name, MyShop number and logo.
 */
data class MyShopPaymentValidationResponse(
    val receiverId: String,
    val name: String,
    val alias: String,
    val imageUrl: String?
)

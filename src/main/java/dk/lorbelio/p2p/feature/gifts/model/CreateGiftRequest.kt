package dk.lorbelio.p2p.feature.gifts.model

data class CreateGiftRequest(
    val wrappingThemeId: String,
    val greeting: String,
    val giftType: String,
    val giftItemId: String
)

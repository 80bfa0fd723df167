package dk.lorbelio.p2p.feature.gifts.model

data class CreateGiftResponse(val giftId: String)

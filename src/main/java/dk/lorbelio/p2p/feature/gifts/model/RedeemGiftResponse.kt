package dk.lorbelio.p2p.feature.gifts.model

data class RedeemGiftResponse(val giftId: String)

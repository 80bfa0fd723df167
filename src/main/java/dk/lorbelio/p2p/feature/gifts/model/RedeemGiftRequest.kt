package dk.lorbelio.p2p.feature.gifts.model

data class RedeemGiftRequest(val redeemCode: String)

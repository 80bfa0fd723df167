package dk.lorbelio.p2p.feature.gifts.model

data class SaveRedeemCodeDeliveryOptionRequest(val recipientId: String?)

package dk.lorbelio.p2p.feature.gifts.model

data class SaveInstantDeliveryOptionRequest(val recipientId: String)

package dk.lorbelio.p2p.feature.gifts.model

data class SaveScheduledDeliveryOptionRequest(val recipientId: String?, val deliveryTime: String)

package dk.lorbelio.p2p.feature.gifts.marketplace.model

data class Localization(
    val title: String,
    val subtitle: String,
    val descriptionBuyer: String,
    val descriptionRecipient: String,
    val tag: String
)

package dk.lorbelio.p2p.feature.gifts.marketplace.model

data class CoverImage(val url: String)

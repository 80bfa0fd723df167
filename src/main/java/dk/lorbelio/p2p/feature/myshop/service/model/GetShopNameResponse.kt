package dk.lorbelio.p2p.feature.myshop.service.model

data class GetShopNameResponse(
    val name: String
)

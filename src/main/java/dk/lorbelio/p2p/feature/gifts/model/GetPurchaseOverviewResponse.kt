package dk.lorbelio.p2p.feature.gifts.model

/**
 * The overview of a gift before it is paid (gifts-restapi v2 .../purchase-overview).
 */
data class GetPurchaseOverviewResponse(
    val wrappingThemeId: String,
    val deliveryMethod: DeliveryMethodResponse,
    val purchaseOverview: PurchaseOverview
)

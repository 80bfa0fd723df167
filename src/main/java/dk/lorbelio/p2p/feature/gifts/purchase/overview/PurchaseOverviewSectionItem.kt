/*
 * Sealed row types for the purchase overview list, each fixing its layout resource, which the
 * adapter also uses as the view type.
 */
package dk.lorbelio.p2p.feature.gifts.purchase.overview

import dk.lorbelio.mobilepay.R

sealed class PurchaseOverviewSectionItem(val layoutRes: Int) {

    data class SellerName(
        val sellerName: String
    ) : PurchaseOverviewSectionItem(R.layout.view_gift_purchase_overview_seller_name)

    data class OrderLine(
        val orderLine: OrderLineItem
    ) : PurchaseOverviewSectionItem(R.layout.view_gift_purchase_overview_order_line)
}

/*
 * Turns gift purchase sections into a flat RecyclerView list of seller-name headers and order-line
 * rows. submitSections builds this list and hands it to submitList, and the diff callback then
 * compares old and new rows. onBindViewHolder casts each row to its sealed subtype and pushes its
 * value into the row's data binding. Amounts are formatted through the injected RegionConfig
 * before rows are built, so binding only sets ready strings.
 */
package dk.lorbelio.p2p.feature.gifts.purchase.overview

import androidx.recyclerview.widget.DiffUtil
import app.base.ItemListAdapter
import app.base.ItemViewHolder
import dk.lorbelio.p2p.feature.gifts.model.Section
import dk.lorbelio.p2p.helper.RegionConfig
import util.exhaustive
import java.math.BigDecimal

class PurchaseOverviewAdapter(
    private val countryHelper: RegionConfig
) : ItemListAdapter<PurchaseOverviewSectionItem>(PurchaseOverviewDiffCallback()) {

    /**
     * The layout resource id doubles as the view type, so each sealed subtype gets its own view
     * type.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).layoutRes

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (getItem(position)) {
            is PurchaseOverviewSectionItem.SellerName -> bindSellerName(holder, position)
            is PurchaseOverviewSectionItem.OrderLine -> bindOrderLine(holder, position)
        }.exhaustive
    }

    // 141 and 123 are the data-binding variable ids of the seller name and order line layouts
    private fun bindSellerName(holder: ItemViewHolder, position: Int) {
        with(getItem(position) as PurchaseOverviewSectionItem.SellerName) {
            holder.binding.setVariable(141, sellerName)
        }
    }

    private fun bindOrderLine(holder: ItemViewHolder, position: Int) {
        with(getItem(position) as PurchaseOverviewSectionItem.OrderLine) {
            holder.binding.setVariable(123, orderLine)
        }
    }

    /**
     * Each section yields its seller header followed by one row per order line, so sections with 2
     * and 1 lines give five rows: header, line, line, header, line. A section with no order lines
     * still produces its header, and an empty list submits an empty list.
     */
    fun submitSections(sections: List<Section>) = sections
        .flatMap { section ->
            listOf<PurchaseOverviewSectionItem>(PurchaseOverviewSectionItem.SellerName(section.seller.name))
                .plus(
                    section.orderLines.map { orderLine ->
                        PurchaseOverviewSectionItem.OrderLine(
                            OrderLineItem(
                                orderLine.quantity,
                                orderLine.title,
                                formatAmount(orderLine.price, orderLine.currencyCode),
                                formatAmount(orderLine.vat, orderLine.currencyCode)
                            )
                        )
                    }
                )
        }
        .run(::submitList)

    /**
     * Price and VAT are each formatted with their line's own currency code, not with one shared
     * currency.
     */
    private fun formatAmount(amount: BigDecimal, currencyCode: String): String =
        countryHelper.formatCurrency(amount, currencyCode)

    private class PurchaseOverviewDiffCallback : DiffUtil.ItemCallback<PurchaseOverviewSectionItem>() {
        // Rows count as the same item only when their contents match, so a row whose content
        // changes is diffed as a removal plus an insertion.
        override fun areItemsTheSame(oldItem: PurchaseOverviewSectionItem, newItem: PurchaseOverviewSectionItem) =
            areContentsTheSame(oldItem, newItem)

        override fun areContentsTheSame(oldItem: PurchaseOverviewSectionItem, newItem: PurchaseOverviewSectionItem) =
            when {
                oldItem is PurchaseOverviewSectionItem.SellerName && newItem is PurchaseOverviewSectionItem.SellerName ->
                    oldItem.sellerName == newItem.sellerName
                oldItem is PurchaseOverviewSectionItem.OrderLine && newItem is PurchaseOverviewSectionItem.OrderLine ->
                    oldItem.orderLine == newItem.orderLine
                else -> false
            }
    }
}

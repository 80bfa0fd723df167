/*
 * Shows an invoice VAT total as a list row: bind puts it into binding variable 175 and flushes it,
 * and getPriority returns the row's layout resource id.
 */
package dk.lorbelio.p2p.feature.subscriptions

import app.base.BaseHandler
import app.base.ItemViewHolder
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoiceVatTotal

class SubscriptionsInvoiceVatTotalItem(
    private var vatTotal: SubscriptionsInvoiceVatTotal
) : BaseHandler() {

    override fun bind(holder: ItemViewHolder, position: Int) {
        holder.binding.setVariable(175, vatTotal)
        // Applies the new variable now instead of waiting for the next frame.
        holder.binding.executePendingBindings()
    }

    override fun getPriority() = R.layout.view_subscriptions_invoice_vat_total_list_item
}

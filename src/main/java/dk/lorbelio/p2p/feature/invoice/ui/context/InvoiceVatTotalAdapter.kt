/*
 * Binds one VAT total to an invoice_vat_total_list_item row, reporting that layout id from
 * getPriority and pushing the value into the row's data binding at once.
 */
package dk.lorbelio.p2p.feature.invoice.ui.context

import app.base.BaseHandler
import app.base.ItemViewHolder
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceVatTotal

class InvoiceVatTotalAdapter(private var vatTotal: InvoiceVatTotal) : BaseHandler() {

  override fun getPriority(): Int {
    return R.layout.invoice_vat_total_list_item
  }

  override fun bind(holder: ItemViewHolder, position: Int) {
    holder.binding.setVariable(175, vatTotal)
    holder.binding.executePendingBindings()
  }
}

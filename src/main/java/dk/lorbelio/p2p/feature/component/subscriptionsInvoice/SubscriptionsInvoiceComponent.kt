/*
 * Shows one subscription invoice. A null invoice hides the whole view; otherwise the invoice is
 * handed to the data-binding layout, and its article lines and VAT totals each fill their own
 * list. The binding is inflated into this FrameLayout at construction, so setInvoice can be called
 * at any time afterwards. Each list is hidden when its data is null or empty, and otherwise gets a
 * fresh ListItemAdapter that wraps every entry in an item type.
 */
package dk.lorbelio.p2p.feature.component.subscriptionsInvoice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.base.ListItemAdapter
import dk.lorbelio.p2p.databinding.ViewSubscriptionsInvoiceBinding
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoice
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoiceArticle
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoiceVatTotal
import dk.lorbelio.p2p.feature.subscriptions.SubscriptionsInvoiceArticleItem
import dk.lorbelio.p2p.feature.subscriptions.SubscriptionsInvoiceVatTotalItem

class SubscriptionsInvoiceComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    //region [ Fields ] ---------------------------------------------------------------------------

    private val binding: ViewSubscriptionsInvoiceBinding = ViewSubscriptionsInvoiceBinding.inflate(
            LayoutInflater.from(context), this, true
    )

    //endregion

    //region [ Private ] --------------------------------------------------------------------------

    private fun renderArticles(articles: List<SubscriptionsInvoiceArticle>?) {
        // Null and empty are treated alike; hiding leaves any earlier adapter attached but out of
        // sight.
        if (articles.isNullOrEmpty()) {
            binding.invoiceItemsList.visibility = View.GONE
            return
        }

        binding.invoiceItemsList.visibility = View.VISIBLE
        // A new adapter is built on every call instead of updating the previous one; for example,
        // three articles give three SubscriptionsInvoiceArticleItem rows.
        binding.invoiceItemsList.adapter = ListItemAdapter(
                items = articles.map { SubscriptionsInvoiceArticleItem(it) }
        )
    }

    private fun renderVatTotals(totals: List<SubscriptionsInvoiceVatTotal>?) {
        if (totals.isNullOrEmpty()) {
            binding.totalsList.visibility = View.GONE
            return
        }

        binding.totalsList.visibility = View.VISIBLE
        binding.totalsList.adapter = ListItemAdapter(
                items = totals.map { SubscriptionsInvoiceVatTotalItem(it) }
        )
    }

    //endregion

    //region [ API ] ------------------------------------------------------------------------------

    fun setInvoice(invoice: SubscriptionsInvoice?) {
        if (invoice == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        // Sets the layout's invoice variable for the fields bound in XML; the two lists are filled
        // in code below.
        binding.setInvoice(invoice)
        renderArticles(invoice.invoiceArticles)
        renderVatTotals(invoice.invoiceVatTotals)
    }

    //endregion
}

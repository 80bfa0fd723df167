/*
 * Binds one invoice article to a list row by setting it as a data-binding variable, and reports
 * the row layout id as its priority.
 */
package dk.lorbelio.p2p.feature.invoice.ui.context

import app.base.BaseHandler
import app.base.ItemViewHolder
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceArticle

class InvoiceArticleItem(private val article: InvoiceArticle) : BaseHandler() {
    override fun bind(holder: ItemViewHolder, position: Int) {
        // 9 is the binding variable id that receives the article
        holder.binding.setVariable(9, article)
        holder.binding.executePendingBindings()
    }

    /**
     * The layout resource id doubles as the priority value.
     */
    override fun getPriority(): Int = R.layout.invoice_article_list_item
}

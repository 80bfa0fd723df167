/*
 * Shows one invoice article as a list row: bind puts the article into binding variable 9 and
 * flushes it, and getPriority returns the row's layout resource id.
 */
package dk.lorbelio.p2p.feature.subscriptions

import app.base.BaseHandler
import app.base.ItemViewHolder
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoiceArticle

class SubscriptionsInvoiceArticleItem(
    private var article: SubscriptionsInvoiceArticle
) : BaseHandler() {

    override fun bind(holder: ItemViewHolder, position: Int) {
        holder.binding.setVariable(9, article)
        // Applies the new variable now instead of waiting for the next frame.
        holder.binding.executePendingBindings()
    }

    override fun getPriority() = R.layout.subscriptions_invoice_article_list_item
}

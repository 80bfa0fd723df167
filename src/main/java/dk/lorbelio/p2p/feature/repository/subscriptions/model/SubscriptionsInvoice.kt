package dk.lorbelio.p2p.feature.repository.subscriptions.model

import android.os.Parcelable

import java.math.BigDecimal

import kotlinx.parcelize.Parcelize

/**
 * Subscriptions invoice model to store subscriptions invoice data.
 */
@Parcelize
data class SubscriptionsInvoice constructor(
    val comment: String?,
    val invoiceArticles: List<SubscriptionsInvoiceArticle>?,
    val totalAmount: BigDecimal?,
    val totalVatAmount: BigDecimal?,
    val totalAmountExcludingVat: BigDecimal?,
    val invoiceVatTotals: List<SubscriptionsInvoiceVatTotal>?
) : Parcelable

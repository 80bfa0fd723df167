/*
 * The items that make up the subscriptions overview grid. Each subclass passes its layout resource
 * id up as viewType, so the adapter can pick a layout straight from the item. The three
 * agreement-style tiles share one layout.
 */
package dk.lorbelio.p2p.feature.subscriptions.overview

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.service.model.recurring.Merchant

/**
 * viewType holds a layout resource id, not a small index. Two items with the same layout therefore
 * share recycled views.
 */
internal sealed class OverviewItem(val viewType: Int) {
    data class Header(
        val textId: Int,
    ) : OverviewItem(R.layout.view_subscriptions_overview_grid_header)

    data class ActiveAgreement(
        val logoUrl: String,
        val merchant: Merchant,
        val agreementId: String,
    ) : OverviewItem(R.layout.view_subscriptions_overview_grid_agreement)

    data class CanceledAgreement(
        val logoUrl: String,
        val merchant: Merchant,
        val agreementId: String,
    ) : OverviewItem(R.layout.view_subscriptions_overview_grid_agreement)

    data class PotentialMerchant(
        val logoUrl: String,
        val merchantName: String,
        val merchant: Merchant,
    ) : OverviewItem(R.layout.view_subscriptions_overview_grid_agreement)

    /**
     * Singleton with no data, so any two instances are always equal.
     */
    object NoActiveAgreementsItem : OverviewItem(R.layout.view_subscriptions_overview_no_active_agreements)
}

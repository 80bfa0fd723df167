/*
 * Tells DiffUtil how to match old and new agreement rows. Data-carrying items are matched by full
 * equality and checked for changes by one key field, while the remaining items match by class
 * alone.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails.infotab

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.infotab.AgreementItem.*

class InfoTabDiffCallback : DiffUtil.ItemCallback<AgreementItem>() {

    // Suppresses lint's DiffUtilEquals check, which is raised because these branches compare items
    // with ==.
    @SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(oldItem: AgreementItem, newItem: AgreementItem): Boolean {
        // Two items of the same listed type are the same item only when fully equal. Every other
        // pairing counts as the same item only when both items are of the same type.
        return when {
            (oldItem is HomePageItem && newItem is HomePageItem) -> oldItem == newItem
            (oldItem is SelfServiceItem && newItem is SelfServiceItem) -> oldItem == newItem
            (oldItem is CustomerServiceItem && newItem is CustomerServiceItem) -> oldItem == newItem
            (oldItem is FaqItem && newItem is FaqItem) -> oldItem == newItem
            (oldItem is EditAgreementButton && newItem is EditAgreementButton) -> oldItem == newItem
            else -> oldItem::class == newItem::class
        }
    }

    // Data items compare a single field. For example, two CustomerServiceItem values with the same
    // externalId but different emails count as unchanged. Otherwise contents match only when both
    // items are CancelAgreementButton, so two SpaceItem values compare as changed.
    override fun areContentsTheSame(oldItem: AgreementItem, newItem: AgreementItem): Boolean {
        return when {
            (oldItem is HomePageItem && newItem is HomePageItem) -> oldItem.url == newItem.url
            (oldItem is SelfServiceItem&& newItem is SelfServiceItem) -> oldItem.url == newItem.url
            (oldItem is CustomerServiceItem && newItem is CustomerServiceItem) -> oldItem.externalId == newItem.externalId
            (oldItem is FaqItem && newItem is FaqItem) -> oldItem.url == newItem.url
            (oldItem is EditAgreementButton && newItem is EditAgreementButton) -> oldItem.cancelRedirectUrl == newItem.cancelRedirectUrl
            else -> oldItem == CancelAgreementButton && newItem == CancelAgreementButton
        }
    }
}

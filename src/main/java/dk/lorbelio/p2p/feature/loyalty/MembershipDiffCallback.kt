package dk.lorbelio.p2p.feature.loyalty

import androidx.recyclerview.widget.DiffUtil
import dk.lorbelio.p2p.feature.loyalty.model.Membership

/**
 * Items match when they share a loyaltyProgramId. Contents match only when they are fully equal.
 */
internal class MembershipDiffCallback : DiffUtil.ItemCallback<Membership>() {
    override fun areItemsTheSame(oldItem: Membership, newItem: Membership): Boolean =
        oldItem.loyaltyProgramId == newItem.loyaltyProgramId

    override fun areContentsTheSame(oldItem: Membership, newItem: Membership): Boolean {
        return oldItem == newItem
    }
}

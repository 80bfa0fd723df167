package dk.lorbelio.p2p.feature.loyalty

import androidx.recyclerview.widget.DiffUtil
import dk.lorbelio.p2p.feature.loyalty.model.Membership

/**
 * Items match only when they are fully equal. Contents are compared by loyaltyProgramId alone.
 */
internal class MembershipDiffCallback : DiffUtil.ItemCallback<Membership>() {
    override fun areItemsTheSame(oldItem: Membership, newItem: Membership): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Membership, newItem: Membership): Boolean {
        return oldItem.loyaltyProgramId == newItem.loyaltyProgramId
    }
}

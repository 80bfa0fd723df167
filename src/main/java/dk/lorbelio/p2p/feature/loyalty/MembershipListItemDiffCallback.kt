/*
 * Lets DiffUtil match LoyaltyMembershipListItem rows across updates: available memberships by
 * loyaltyProgramId, all other rows by layoutId.
 */
package dk.lorbelio.p2p.feature.loyalty

import androidx.recyclerview.widget.DiffUtil

class MembershipListItemDiffCallback : DiffUtil.ItemCallback<LoyaltyMembershipListItem>() {

    override fun areItemsTheSame(oldItem: LoyaltyMembershipListItem, newItem: LoyaltyMembershipListItem): Boolean {
        return if (oldItem is LoyaltyMembershipListItem.AvailableMembership && newItem is LoyaltyMembershipListItem.AvailableMembership) {
            oldItem.membership.loyaltyProgramId == newItem.membership.loyaltyProgramId
        } else {
            oldItem.layoutId == newItem.layoutId
        }
    }

    override fun areContentsTheSame(oldItem: LoyaltyMembershipListItem, newItem: LoyaltyMembershipListItem): Boolean {
        // Relies on data-class equality, so AddedMemberships counts as changed whenever any
        // membership in its list differs.
        return oldItem == newItem
    }

}

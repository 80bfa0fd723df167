package dk.lorbelio.p2p.feature.loyalty

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.loyalty.model.Membership

/**
 * layoutId also serves as the item identity for headers and the added block in
 * MembershipListItemDiffCallback.
 */
sealed class LoyaltyMembershipListItem(val layoutId: Int) {
    object HeaderAdded: LoyaltyMembershipListItem(R.layout.loyalty_membership_header_added) {}
    data class AddedMemberships(val memberships: List<Membership>): LoyaltyMembershipListItem(R.layout.loyalty_membership_items_added) {}
    object HeaderAvailable: LoyaltyMembershipListItem(R.layout.loyalty_membership_header_available) {}
    data class AvailableMembership(val membership: Membership): LoyaltyMembershipListItem(R.layout.loyalty_membership_item_available) {}
}

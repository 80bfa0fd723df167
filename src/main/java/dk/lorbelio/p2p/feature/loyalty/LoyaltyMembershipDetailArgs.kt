/*
 * Reads the arguments bundle of LoyaltyMembershipDetailFragment afresh on each call;
 * requireArguments throws if the fragment has no arguments.
 */
package dk.lorbelio.p2p.feature.loyalty

import dk.lorbelio.p2p.feature.loyalty.model.Membership

abstract class LoyaltyMembershipDetailArgs {

    companion object {

        @JvmStatic
        fun getMembership(fragment: LoyaltyMembershipDetailFragment): Membership {
            return LoyaltyMembershipDetailFragmentArgs.fromBundle(fragment.requireArguments()).membership
        }

        @JvmStatic
        fun getMembershipId(fragment: LoyaltyMembershipDetailFragment): String {
            return LoyaltyMembershipDetailFragmentArgs.fromBundle(fragment.requireArguments()).loyaltyTokenToAdd
        }
    }

}

/*
 * Defines the membership events, each a MembershipAction and so an Event: viewing memberships or a
 * loyalty merchant, reading about a membership, and starting, completing or deleting a membership
 * card. Every case is a data class, so instances with equal fields compare equal.
 */
package app.action

import app.mvi.Event

sealed class MembershipAction : Event {

    data class ViewMemberships(
        val activeMemberships: List<String>
    ) : MembershipAction()

    data class ViewLoyaltyMerchant(
        val loyaltySchemeName: String,
        val loyaltySchemeId: String,
        val membershipStatus: ActiveState
    ) : MembershipAction()

    data class OpenReadMoreAboutMembership(
        val loyaltySchemeName: String,
        val loyaltySchemeId: String
    ) : MembershipAction()

    data class StartAddNewMembershipCard(
        val loyaltySchemeName: String,
        val loyaltySchemeId: String,
        val addMembershipMethod: ScanTarget
    ) : MembershipAction()

    /**
     * Called when we have completed the add new membership
     */
    data class CompleteAddingNewMembership(
        val loyaltySchemeName: String,
        val loyaltySchemeId: String,
        val addMembershipMethod: ScanTarget
    ) : MembershipAction()

    /**
     * Takes the scheme id before the name, the reverse of the other cases, so named arguments keep
     * the two Strings from being swapped.
     */
    data class DeleteMembership(
        val loyaltySchemeId: String,
        val loyaltySchemeName: String
    ) : MembershipAction()
}

/*
 * Sends loyalty analytics events through a TrackingManager. Each public function builds one
 * MembershipAction from a membership's name and loyaltyProgramId, adding the add method or a
 * derived status where that action takes one. Nothing is stored between calls, and each call
 * tracks exactly one action.
 */
package dk.lorbelio.p2p.feature.loyalty

import app.action.ActiveState
import app.action.MembershipAction
import app.action.ScanTarget
import app.mvi.TrackingManager
import dk.lorbelio.p2p.feature.loyalty.model.Membership

/**
 * A null or empty loyaltyToken counts as Inactive. Any other token, including one of only spaces,
 * counts as Active.
 */
private fun resolveLoyaltyStatus(membership: Membership) = when {
    membership.loyaltyToken.isNullOrEmpty() -> ActiveState.Inactive
    else -> ActiveState.Active
}

fun trackAddMembership(tracker: TrackingManager, membership: Membership, addMembershipMethod: ScanTarget) {
    tracker.track(MembershipAction.CompleteAddingNewMembership(
            loyaltySchemeName = membership.name,
            loyaltySchemeId = membership.loyaltyProgramId,
            addMembershipMethod = addMembershipMethod
    ))
}

/**
 * Reports a DeleteMembership action carrying the membership's id and name.
 */
fun trackMembershipDetailsViewed(tracker: TrackingManager, membership: Membership) {
    tracker.track(MembershipAction.DeleteMembership(
            loyaltySchemeId = membership.loyaltyProgramId,
            loyaltySchemeName = membership.name
    ))
}

fun trackMembershipOpened(tracker: TrackingManager, membership: Membership) {
    tracker.track(MembershipAction.OpenReadMoreAboutMembership(
            loyaltySchemeName = membership.name,
            loyaltySchemeId = membership.loyaltyProgramId
    ))
}

/**
 * Reports a StartAddNewMembershipCard action together with the method used to add the card.
 */
fun trackAddMembershipResult(tracker: TrackingManager, membership: Membership, addMembershipMethod: ScanTarget) {
    tracker.track(MembershipAction.StartAddNewMembershipCard(
            loyaltySchemeName = membership.name,
            loyaltySchemeId = membership.loyaltyProgramId,
            addMembershipMethod = addMembershipMethod
    ))
}

/**
 * The status sent depends on whether the membership currently has a token.
 */
fun trackMembershipStatus(tracker: TrackingManager, membership: Membership) {
    tracker.track(MembershipAction.ViewLoyaltyMerchant(
            loyaltySchemeName = membership.name,
            loyaltySchemeId = membership.loyaltyProgramId,
            membershipStatus = resolveLoyaltyStatus(membership)
    ))
}

/**
 * The list of strings is passed to ViewMemberships unchanged.
 */
fun trackActiveMemberships(tracker: TrackingManager, activeMemberships: List<String>) {
    tracker.track(MembershipAction.ViewMemberships(activeMemberships))
}

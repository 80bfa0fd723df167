/*
 * Tracks loyalty membership actions and keeps a per-user current membership count in step with
 * them. ViewMemberships sets the count from the active memberships, CompleteAddingNewMembership
 * adds 1.0 and DeleteMembership subtracts 1.0, so the people property moves between full resyncs.
 * Every other case tracks an event with the loyalty scheme name and id, adding the membership
 * status or add method for some. Events that are not a MembershipAction are ignored.
 */
package app.analytics2

import app.action.MembershipAction
import app.analytics.properties.ActiveMembershipsProperty
import app.analytics.properties.AddMembershipMethodProperty
import app.analytics.properties.AddedMembershipsCountAttribute
import app.analytics.properties.CurrentMembershipCountAttribute
import app.analytics.properties.FirstAddedMembershipDateProperty
import app.analytics.properties.LatestAddedMembershipDate
import app.analytics.properties.LoyaltySchemeIdProperty
import app.analytics.properties.LoyaltySchemeNameProperty
import app.analytics.properties.MembershipStatusProperty
import app.core.base.MixpanelTracker
import app.format.TimeDefaults.defaultDuration
import app.mvi.AnalyticsListener
import app.mvi.Event

class MembershipEventTracker internal constructor(
    private val mixpanel: MixpanelTracker
) : AnalyticsListener {
    override fun onEvent(event: Event) {
        if (event !is MembershipAction)
            return
        when (event) {
            is MembershipAction.ViewMemberships -> {
                // Overwrites the count with the number of active memberships as a Double, matching
                // the increments below; three active memberships set it to 3.0, an add then makes
                // it 4.0 and a delete 3.0 again.
                mixpanel.setPeopleProperty(CurrentMembershipCountAttribute(event.activeMemberships.count().toDouble()))
                // The memberships themselves are stored next to their count.
                mixpanel.setPeopleProperty(ActiveMembershipsProperty(event.activeMemberships))
                mixpanel.trackAndToast("View Memberships")
            }

            is MembershipAction.ViewLoyaltyMerchant -> {
                mixpanel.trackWithProperties(
                    eventName = "View Loyalty Merchant",
                    properties = *arrayOf(
                        LoyaltySchemeNameProperty(event.loyaltySchemeName),
                        LoyaltySchemeIdProperty(event.loyaltySchemeId),
                        MembershipStatusProperty(event.membershipStatus)
                    )
                )
            }

            is MembershipAction.OpenReadMoreAboutMembership -> {
                mixpanel.trackWithProperties(
                    eventName = "Open Read More About Membership",
                    properties = *arrayOf(
                        LoyaltySchemeNameProperty(event.loyaltySchemeName),
                        LoyaltySchemeIdProperty(event.loyaltySchemeId),
                    )
                )
            }

            is MembershipAction.StartAddNewMembershipCard -> {
                mixpanel.trackWithProperties(
                    eventName = "Start Add New Membership Card",
                    properties = *arrayOf(
                        LoyaltySchemeNameProperty(event.loyaltySchemeName),
                        LoyaltySchemeIdProperty(event.loyaltySchemeId),
                        AddMembershipMethodProperty(event.addMembershipMethod)
                    )
                )
            }

            is MembershipAction.CompleteAddingNewMembership -> {
                // One timestamp feeds both the set-once first-added date and the overwritten
                // latest date.
                val d = defaultDuration()
                mixpanel.setPeoplePropertyOnce(FirstAddedMembershipDateProperty(d))
                mixpanel.setPeopleProperty(LatestAddedMembershipDate(d))
                // AddedMembershipsCountAttribute is only incremented in this file, while
                // CurrentMembershipCountAttribute is also decremented on delete, so the two can
                // differ.
                mixpanel.incrementPeopleProperty(AddedMembershipsCountAttribute(1.0))
                mixpanel.incrementPeopleProperty(CurrentMembershipCountAttribute(1.0))
                mixpanel.trackWithProperties(
                    eventName = "Complete Adding New Membership",
                    properties = *arrayOf(
                        LoyaltySchemeNameProperty(event.loyaltySchemeName),
                        LoyaltySchemeIdProperty(event.loyaltySchemeId),
                        AddMembershipMethodProperty(event.addMembershipMethod)
                    )
                )
            }

            is MembershipAction.DeleteMembership -> {
                // Subtracts 1.0 with no lower bound; the next ViewMemberships overwrites the count
                // with the real number of memberships.
                mixpanel.incrementPeopleProperty(CurrentMembershipCountAttribute(-1.0))
                mixpanel.trackWithProperties(
                    eventName = "Delete Membership",
                    properties = *arrayOf(
                        LoyaltySchemeIdProperty(event.loyaltySchemeId),
                        LoyaltySchemeNameProperty(event.loyaltySchemeName)
                    )
                )
            }

        }
    }
}

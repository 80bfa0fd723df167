package app.analytics.properties

import app.action.ActiveState
import app.core.base.Property

/**
 * Whether the user already holds a membership of the loyalty scheme viewed.
 */
class MembershipStatusProperty(private val membershipStatus: ActiveState) : Property<String>("Membership Status") {
    override val value: String
        get() = when (membershipStatus) {
            ActiveState.Active -> "Active"
            ActiveState.Inactive -> "Inactive"
        }
}

/*
 * Reports how a membership was added by mapping each ScanTarget to a fixed label whenever value is
 * read.
 */
package app.analytics.properties

import app.action.ScanTarget
import app.core.base.Property

public data class AddMembershipMethodProperty(
    private val addMembershipMethod: ScanTarget
) : Property<String>(name = "Add Membership Method") {

    override val value: String
        get() = when (addMembershipMethod) {
            ScanTarget.CardNumber -> "Card number"
            ScanTarget.DeepLink -> "Deep link"
        }

    /**
     * toString shows the raw ScanTarget rather than its label, and data-class equality compares
     * only addMembershipMethod.
     */
    override fun toString(): String = "AddMembershipMethod(addMembershipMethod=$addMembershipMethod)"
}

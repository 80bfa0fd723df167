/*
 * Reports a subscription's status under "Subscription Status" by mapping each SubscriptionStatus
 * to a label whenever value is read.
 */
package app.analytics.properties

import app.action.SubscriptionStatus
import app.core.base.Property
import app.setup.logUnknownValue

public data class SubscriptionStatusProperty(
    private val subscriptionStatus: SubscriptionStatus
) : Property<String>(name = "Subscription Status") {

    override val value: String
        get() = when (subscriptionStatus) {
            SubscriptionStatus.Active -> "Active"
            SubscriptionStatus.Potential -> "Potential"
            SubscriptionStatus.Canceled -> "Canceled"
            // Because the getter is recomputed, an Unknown status is passed to logUnknownValue on
            // every read of value before it reports "Unknown".
            SubscriptionStatus.Unknown -> {
                logUnknownValue(subscriptionStatus)
                "Unknown"
            }
        }

    /**
     * toString shows the raw status, and data-class equality uses only subscriptionStatus.
     */
    override fun toString(): String = "SubscriptionStatus(subscriptionStatus=$subscriptionStatus)"
}

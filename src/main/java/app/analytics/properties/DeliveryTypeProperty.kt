package app.analytics.properties

import app.action.ScheduleAction
import app.core.base.Property

/**
 * Whether a gift is delivered at once or on a later date; the date itself goes in
 * DeliveryDurationProperty.
 */
class DeliveryTypeProperty(private val deliveryType: ScheduleAction) : Property<String>("Delivery Type") {
    override val value: String
        get() = when (deliveryType) {
            ScheduleAction.Immediate -> "Immediate"
            ScheduleAction.Unscheduled -> "Unscheduled"
            is ScheduleAction.Scheduled -> "Scheduled"
        }
}

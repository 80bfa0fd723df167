/*
 * Delivery timing choice, where only Scheduled carries a time, in milliseconds.
 */
package app.action

sealed class ScheduleAction {
    object Immediate : ScheduleAction()
    object Unscheduled : ScheduleAction()
    data class Scheduled(val deliveryTimeInMillis: Long) : ScheduleAction()
}

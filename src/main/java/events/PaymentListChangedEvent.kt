package events

/**
 * Posted on the default EventBus when the list of payments changed.
 */
class PaymentListChangedEvent

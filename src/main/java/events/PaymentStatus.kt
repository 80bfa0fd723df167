package events

/**
 * The new status a PaymentStatusChangedEvent reports.
 */
enum class PaymentStatus {
    REJECTED
}

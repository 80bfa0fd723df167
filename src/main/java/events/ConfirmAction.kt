package events

/**
 * What the user did with a payment or request on a confirm screen.
 */
enum class ConfirmAction {
    CONFIRMED,
    REJECTED,
    CANCELLED
}

package app.ble

/**
 * What the app tells the terminal it is doing: checking in to the shop or out of it.
 */
enum class NotifyType {
    Checkin,
    Checkout
}

package app.ble

/**
 * The data groups the app can ask the terminal for during a check-in; named as the message type
 * that carries the answer.
 */
enum class CheckInRequestType {
    StatusCode
}

/*
 * Pairs a message type with its value, which is typed Any and read according to that type.
 */
package app.ble

data class BleMessageValue(val messageType: BleMessageType, val value: Any)

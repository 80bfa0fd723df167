/*
 * Module-internal exception type that carries only a message string.
 */
package dk.lorbelio.pos.sdk.messages

internal class BleConnectionException(message: String) : Exception(message)

/*
 * Module-internal exception type holding nothing beyond its message text.
 */
package dk.lorbelio.pos.sdk.messages

internal class BleParsingException(message: String) : Exception(message)

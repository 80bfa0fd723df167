/*
 * Exception type, visible only inside the module, that carries just a message.
 */
package dk.lorbelio.pos.sdk.messages

internal class BleCommunicationException(message: String) : Exception(message)

/*
 * Exception whose message comes from the constructor and overrides Exception.message.
 */
package com.galbeto.pos.websocket

class WebSocketBusinessException(override val message: String) : Exception()

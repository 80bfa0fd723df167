package com.galbeto.pos.websocket

/**
 * Raised on the observed stream when the server closes the socket.
 */
class WebSocketClosedException : Exception()

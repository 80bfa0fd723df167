package com.galbeto.pos.websocket

import io.reactivex.Observable

/**
 * A [PosWebSocketClient] that also delivers what arrives on the socket as a stream of [T].
 */
interface PosWebSocket<T> : PosWebSocketClient {

    fun observe(): Observable<T>
}

/*
 * Multicasts one upstream message subscription to the per-type branches built by
 * SharedEventsMapper, and hands that mapper the owning PosModelWebSocketV1 so the branches can
 * reach its transformers.
 */
package com.galbeto.pos.model.plugins

import com.galbeto.pos.model.PosModelResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import pos.messages.PosMessage

internal class EventToResultTransformer(
    val webSocketV1: PosModelWebSocketV1
) : ObservableTransformer<PosMessage, PosModelResult> {
    override fun apply(events: Observable<PosMessage>): ObservableSource<PosModelResult> {
        return events
            .publish(SharedEventsMapper(this))
    }
}

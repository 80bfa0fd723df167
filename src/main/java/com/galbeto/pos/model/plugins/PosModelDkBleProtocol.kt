/*
 * Adapts a payment controller that emits BleResult events into one that emits PosModelResult
 * values. Every command is forwarded unchanged to the wrapped protocol. observe() filters the
 * wrapped stream and translates Error, Interrupted and Waiting events into terminal results, and
 * any other event type produces nothing.
 */
package com.galbeto.pos.model.plugins

import app.ble.BleResult
import com.galbeto.pos.model.PosModelResult
import dk.lorbelio.pos.sdk.ObservablePaymentController
import dk.lorbelio.pos.sdk.PaymentController
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

class PosModelDkBleProtocol(private val protocol: ObservablePaymentController<BleResult>) : PaymentController, ObservablePaymentController<PosModelResult> {
    override fun observe(): Observable<PosModelResult> {
        // Each subscriber gets its own subscription to the wrapped stream. Inside the transformer,
        // publish shares that one subscription among the three type filters, so upstream side
        // effects are not repeated for each branch.
        return protocol.observe().compose(eventToResultTransformer)
    }

    override fun accept() { protocol.accept() }

    override fun cancel() { protocol.cancel() }

    override fun close() { protocol.close() }

    override fun complete() { protocol.complete() }

    override fun connect() { protocol.connect() }

    override fun isConnected(): Boolean { return protocol.isConnected() }

    override fun onDisconnect(code: Int) { protocol.onDisconnect(code) }

    override fun reserved() { protocol.reserved() }

    override fun sendLoyalty(loyalty: String?) { protocol.sendLoyalty(loyalty) }

    // Splits the shared event stream by event type and maps each kind to a result
    private val eventToResultTransformer = ObservableTransformer<BleResult, PosModelResult> { events ->
        events.publish { shared ->
            Observable.merge(arrayListOf(
                    shared.ofType(BleResult.Error::class.java).compose(errorTransformer),
                    shared.ofType(BleResult.Interrupted::class.java).compose(otherErrorTransformer),
                    shared.ofType(BleResult.Waiting::class.java).compose(terminalDisconnectedTransformer)
            ))
        }
    }

    /**
     * Every Error event becomes TerminalError, whatever it contains. Here flatMap over a
     * single-item just acts like map, giving one result per event.
     */
    private val errorTransformer = ObservableTransformer<BleResult.Error, PosModelResult> {
        it.flatMap { Observable.just<PosModelResult>(PosModelResult.TerminalError) }
    }

    /**
     * Each Interrupted event maps to exactly one TerminalNotWorking result.
     */
    private val otherErrorTransformer = ObservableTransformer<BleResult.Interrupted, PosModelResult> {
        it.flatMap { Observable.just<PosModelResult>(PosModelResult.TerminalNotWorking) }
    }

    /**
     * Each Waiting event maps to exactly one TerminalDisconnected result.
     */
    private val terminalDisconnectedTransformer = ObservableTransformer<BleResult.Waiting, PosModelResult> {
        it.flatMap { Observable.just<PosModelResult>(PosModelResult.TerminalDisconnected) }
    }
}

/*
 * Adapts a payment controller that emits BleEvent values into one that emits PosModelResult. Every
 * command forwards directly to the wrapped protocol. observe() keeps only Idle and Error events,
 * turning Idle into a POS-cancelled checkout and Error into TerminalError.
 */
package com.galbeto.pos.model.plugins

import payment2.BleEvent
import com.galbeto.pos.model.PosModelResult
import dk.lorbelio.pos.sdk.ObservablePaymentController
import dk.lorbelio.pos.sdk.PaymentController
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

class PosModelNordicBleProtocol(private val protocol: ObservablePaymentController<BleEvent>) : PaymentController, ObservablePaymentController<PosModelResult> {
    override fun observe(): Observable<PosModelResult> {
        // A new upstream subscription is made per subscriber, and publish shares it between the
        // two type filters. Events of any other type are dropped.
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
    private val eventToResultTransformer = ObservableTransformer<BleEvent, PosModelResult> { events ->
        events.publish { shared ->
            Observable.merge(arrayListOf(
                    shared.ofType(BleEvent.Idle::class.java).compose(merchantCancelTransformer),
                    shared.ofType(BleEvent.Error::class.java).compose(errorTransformer)
            ))
        }
    }

    /**
     * Each Idle event becomes CheckOut with reason PaymentCancelledByPos. This property is read
     * only when observe() applies the outer transformer, after construction has finished, so
     * declaring it below eventToResultTransformer does not leave it unset at use.
     */
    private val merchantCancelTransformer = ObservableTransformer<BleEvent.Idle, PosModelResult> {
        it.flatMap {
            Observable.just<PosModelResult>(PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.PaymentCancelledByPos))
        }
    }

    /**
     * Every Error maps to exactly one TerminalError result.
     */
    private val errorTransformer = ObservableTransformer<BleEvent.Error, PosModelResult> {
        it.flatMap { Observable.just<PosModelResult>(PosModelResult.TerminalError) }
    }
}

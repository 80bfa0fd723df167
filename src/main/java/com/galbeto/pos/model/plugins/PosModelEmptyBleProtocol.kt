/*
 * Implements the payment controller with no behaviour: every command returns without effect and
 * isConnected() always reports false.
 */
package com.galbeto.pos.model.plugins

import com.galbeto.pos.model.PosModelResult
import dk.lorbelio.pos.sdk.ObservablePaymentController
import io.reactivex.Observable

class PosModelEmptyBleProtocol : ObservablePaymentController<PosModelResult> {
    override fun observe(): Observable<PosModelResult> {
        // The emitter is never used, so the stream never emits, completes or errors, and
        // subscribers simply wait.
        return Observable.create<PosModelResult> {  }
    }

    override fun accept() { }

    override fun cancel() { }

    override fun close() { }

    override fun complete() { }

    override fun connect() { }

    override fun isConnected(): Boolean { return false }

    override fun onDisconnect(code: Int) { }

    override fun reserved() { }

    override fun sendLoyalty(loyalty: String?) { }
}

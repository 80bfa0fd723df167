/*
 * Turns each cancel signal into exactly one PosCancelRequested event, so cancel clicks can be
 * flat-mapped into the POS event stream.
 */
package dk.lorbelio.p2p.feature.money.send.pos

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object PosCancelMapper : Function<Unit, ObservableSource<out PosEvent.PosCancelRequested>> {
    override fun apply(t: Unit): ObservableSource<out PosEvent.PosCancelRequested> {
        return Observable.just(PosEvent.PosCancelRequested)
    }
}

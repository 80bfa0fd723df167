/*
 * Turns each confirm signal into exactly one PosConfirmed event, for flat-mapping confirm clicks
 * into the POS event stream.
 */
package dk.lorbelio.p2p.feature.money.send.pos

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object PosConfirmMapper : Function<Unit, ObservableSource<out PosEvent.PosConfirmed>> {
    override fun apply(t: Unit): ObservableSource<out PosEvent.PosConfirmed> {
        return Observable.just(PosEvent.PosConfirmed)
    }
}

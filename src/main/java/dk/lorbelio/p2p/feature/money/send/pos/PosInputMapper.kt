/*
 * Turns each entered string into one PosInputEntered event; the text itself is discarded, so only
 * the fact of input is reported.
 */
package dk.lorbelio.p2p.feature.money.send.pos

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object PosInputMapper : Function<String, ObservableSource<out PosEvent.PosInputEntered>> {
    override fun apply(t: String): ObservableSource<out PosEvent.PosInputEntered> {
        return Observable.just(PosEvent.PosInputEntered)
    }
}

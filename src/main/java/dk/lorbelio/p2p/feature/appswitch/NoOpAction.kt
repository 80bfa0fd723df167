/*
 * Implements an Rx Action whose run does nothing when invoked.
 */
package dk.lorbelio.p2p.feature.appswitch

import io.reactivex.functions.Action

public class NoOpAction() : Action {
    override fun run() {
        // Do nothing
    }
}

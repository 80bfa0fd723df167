/*
 * The three user actions the POS confirm screen can emit.
 */
package dk.lorbelio.p2p.feature.money.send.pos

sealed class PosEvent {

    object PosInputEntered : PosEvent()

    object PosConfirmed : PosEvent()

    object PosCancelRequested : PosEvent()
}

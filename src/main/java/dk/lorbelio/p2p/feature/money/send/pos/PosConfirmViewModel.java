/*
 * A BaseViewModel subclass for the POS confirm flow that adds no members of its own.
 */
package dk.lorbelio.p2p.feature.money.send.pos;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

public final class PosConfirmViewModel extends BaseViewModel {
}

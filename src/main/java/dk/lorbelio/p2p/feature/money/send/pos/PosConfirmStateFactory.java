/*
 * Provides PosConfirmFragment's RxJava Observable of PosEvent from PosModelFactory.getPosEvents,
 * passed through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.money.send.pos;

import checks.ResultUnwrapper;

public final class PosConfirmStateFactory {

    public static io.reactivex.Observable<PosEvent> providePosState(PosModelFactory posModelFactory, PosConfirmFragment posConfirmFragment) {
        return ResultUnwrapper.checkNotNull(posModelFactory.getPosEvents(posConfirmFragment));
    }
}

/*
 * Provides the fragment's PosTrackingData by asking PosModelFactory.createPaymentInfo for it and
 * passing the result through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.money.send.pos;

import app.action.PaymentState;
import checks.ResultUnwrapper;

public final class PosConfirmResultFactory {

    public static PaymentState.PosTrackingData providePosResult(PosModelFactory posModelFactory, PosConfirmFragment posConfirmFragment) {
        return ResultUnwrapper.checkNotNull(posModelFactory.createPaymentInfo(posConfirmFragment));
    }
}

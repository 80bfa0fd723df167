/*
 * Builds the PosModel for PosConfirmFragment by handing the fragment, websocket, payment
 * controller and dispatcher to PosModelFactory2.createPosModel, then passing the result through
 * ResultUnwrapper.checkNotNull. The websocket parameter has the same PosWebSocket<PosModelResult>
 * type that PosWebSocketFactory returns.
 */
package dk.lorbelio.p2p.feature.money.send.pos;

import com.galbeto.pos.model.PosModel;
import com.galbeto.pos.model.PosModelResult;
import com.galbeto.pos.websocket.PosWebSocket;
import dk.lorbelio.pos.sdk.ObservablePaymentController;
import kotlinx.coroutines.CoroutineDispatcher;
import checks.ResultUnwrapper;

public final class PosModelFactory3 {

    public static PosModel createPosModel(
            PosModelFactory2 posModelFactory,
            PosConfirmFragment posConfirmFragment,
            PosWebSocket<PosModelResult> websocket,
            ObservablePaymentController<PosModelResult> paymentController,
            CoroutineDispatcher coroutineScope
    ) {
        // The CoroutineDispatcher arrives under the name coroutineScope and is forwarded unchanged
        // as the last argument.
        return ResultUnwrapper.checkNotNull(posModelFactory.createPosModel(posConfirmFragment, websocket, paymentController, coroutineScope));
    }
}

/*
 * Builds the PosWebSocket<PosModelResult> for PosConfirmFragment by forwarding the fragment and
 * five environment objects (region, build environment, preferences, application and tracker) to
 * PosModelFactory2.createWebSocket, then passing the result through ResultUnwrapper.checkNotNull.
 * Its result has the type that PosModelFactory3.createPosModel takes as its websocket argument.
 */
package dk.lorbelio.p2p.feature.money.send.pos;

import app.buildinfo.BuildEnvironmentChecker;
import com.galbeto.pos.model.PosModelResult;
import com.galbeto.pos.websocket.PosWebSocket;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.utils.AppPreferences;
import app.mvi.TrackingManager;
import checks.ResultUnwrapper;

public final class PosWebSocketFactory {

    public static PosWebSocket<PosModelResult> createPosWebSocket(
            PosModelFactory2 posModelFactory,
            PosConfirmFragment posConfirmFragment,
            RegionConfig regionConfig,
            BuildEnvironmentChecker buildEnvironmentChecker,
            AppPreferences appPreferences,
            BaseApplication baseApplication,
            TrackingManager tracker
    ) {
        // The arguments are forwarded in the same order they are received.
        return ResultUnwrapper.checkNotNull(posModelFactory.createWebSocket(posConfirmFragment, regionConfig, buildEnvironmentChecker, appPreferences, baseApplication, tracker));
    }
}

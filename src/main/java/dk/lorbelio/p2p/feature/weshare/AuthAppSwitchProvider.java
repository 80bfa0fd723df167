/*
 * Reads the auth app-switch model for the transfer fragment from WeShareTransferArgs and returns
 * the unwrapped value.
 */
package dk.lorbelio.p2p.feature.weshare;


import dk.lorbelio.p2p.ui.appswitch.model.AuthAppSwitch;

import checks.ResultUnwrapper;

public final class AuthAppSwitchProvider {
    public static AuthAppSwitch provideAuthAppSwitch(WeShareTransferFragment instance) {
        return ResultUnwrapper.unwrap(WeShareTransferArgs.getAuthAppSwitch(instance));
    }
}

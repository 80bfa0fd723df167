/*
 * Gets a SanitizedDeviceInfo for a Context from PosModule.provideContextHelper and passes that
 * result through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.service.pos;

import android.content.Context;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.utils.SanitizedDeviceInfo;

public final class ContextUtilsProvider {
    public static SanitizedDeviceInfo provideContextUtils(PosModule module, Context context) {
        return ResultUnwrapper.unwrap(module.provideContextHelper(context));
    }
}

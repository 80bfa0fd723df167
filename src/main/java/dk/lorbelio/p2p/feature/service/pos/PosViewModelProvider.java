/*
 * Returns the PosScanner that PosModule.providePosScreen builds for a Context, after passing it
 * through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.service.pos;

import android.content.Context;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.ui.pos.PosScanner;

public final class PosViewModelProvider {
    public static PosScanner providePosViewModel(PosModule module, Context context) {
        return ResultUnwrapper.unwrap(module.providePosScreen(context));
    }
}

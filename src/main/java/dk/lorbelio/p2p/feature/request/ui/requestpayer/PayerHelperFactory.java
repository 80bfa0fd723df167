/*
 * Supplies the payer-confirm screen's PermissionHelper from RequestPayerConfirmArgsReader's
 * companion object, through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.request.ui.requestpayer;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.helper.PermissionHelper;

public final class PayerHelperFactory {
    public static PermissionHelper providePayerHelper() {
        return ResultUnwrapper.checkNotNull(RequestPayerConfirmArgsReader.Companion.providePermissionHelper());
    }
}

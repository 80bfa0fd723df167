package dk.lorbelio.p2p.feature.request.ui.receipt;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.helper.PermissionHelper;

public final class ReceiptHelperFactory {
    public static PermissionHelper provideReceiptHelper() {
        // Takes no fragment; the helper comes from RequestReceiptFragmentModule alone.
        return ResultUnwrapper.checkNotNull(RequestReceiptFragmentModule.providePermissionHelper());
    }
}

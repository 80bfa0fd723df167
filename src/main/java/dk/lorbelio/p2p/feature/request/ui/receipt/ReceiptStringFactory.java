/*
 * Provides the request id for a RequestReceiptFragment from the static
 * RequestReceiptFragmentModule.provideRequestId, through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.request.ui.receipt;

import checks.ResultUnwrapper;

public final class ReceiptStringFactory {
    public static String provideReceiptString(RequestReceiptFragment receiptFragment) {
        return ResultUnwrapper.checkNotNull(RequestReceiptFragmentModule.provideRequestId(receiptFragment));
    }
}

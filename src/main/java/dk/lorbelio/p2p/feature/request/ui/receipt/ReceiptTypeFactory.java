/*
 * Provides whether a RequestReceiptFragment shows the requester's or the payer's receipt. The
 * value comes from RequestReceiptFragmentModule.provideReceiptType and passes through
 * ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.request.ui.receipt;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.feature.request.repository.RequestReceiptType;

public final class ReceiptTypeFactory {
    public static RequestReceiptType provideReceiptType(RequestReceiptFragment receiptFragment) {
        return ResultUnwrapper.checkNotNull(RequestReceiptFragmentModule.provideReceiptType(receiptFragment));
    }
}

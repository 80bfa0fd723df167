/*
 * Returns the P2pReceiptType for a P2pPaymentReceiptFragment, read via
 * P2pPaymentReceiptHelper.getReceiptType and passed through ResultUnwrapper.unwrap before it is
 * returned.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p;

import checks.ResultUnwrapper;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pReceiptType;

/**
 * Provides the receipt type of {@link P2pPaymentReceiptFragment}.
 */
public final class P2pPaymentReceiptTypeProvider {
    public static P2pReceiptType provideReceiptType(P2pPaymentReceiptFragment instance) {
        return ResultUnwrapper.unwrap(P2pPaymentReceiptHelper.getReceiptType(instance));
    }
}

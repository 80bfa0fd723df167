package dk.lorbelio.p2p.feature.activity.general.p2p;

import checks.ResultUnwrapper;

/**
 * Provides the payment id of {@link P2pPaymentReceiptFragment}.
 */
public final class P2pPaymentReceiptTextProvider {
    /**
     * The text is the payment id from P2pPaymentReceiptHelper, fetched anew on each call.
     */
    public static String provideText(P2pPaymentReceiptFragment instance) {
        return ResultUnwrapper.unwrap(P2pPaymentReceiptHelper.getPaymentId(instance));
    }
}

/*
 * Reads the request id for a RequestPayerConfirmFragment using an instance of
 * RequestPayerConfirmArgsReader, not its companion, then applies ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.request.ui.requestpayer;

import checks.ResultUnwrapper;

public final class PayerStringFactory {
    public static String providePayerString(RequestPayerConfirmArgsReader module,
                                            RequestPayerConfirmFragment fragment) {
        return ResultUnwrapper.checkNotNull(module.extractRequestId(fragment));
    }
}

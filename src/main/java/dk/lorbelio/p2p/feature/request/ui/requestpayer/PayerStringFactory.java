package dk.lorbelio.p2p.feature.request.ui.requestpayer;

import checks.ResultUnwrapper;

public final class PayerStringFactory implements b8.a_2 {
    public static String providePayerString(RequestPayerConfirmArgsReader module,
                                            RequestPayerConfirmFragment fragment) {
        // The String provided is the request id extracted from the fragment.
        return ResultUnwrapper.checkNotNull(module.extractRequestId(fragment));
    }
}

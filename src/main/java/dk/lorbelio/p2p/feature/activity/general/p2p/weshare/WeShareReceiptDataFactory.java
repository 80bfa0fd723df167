package dk.lorbelio.p2p.feature.activity.general.p2p.weshare;

import dk.lorbelio.p2p.helper.TransactionRules;

import checks.ResultUnwrapper;

public final class WeShareReceiptDataFactory {
    public static TransactionRules provideData() {
        // Takes no input; the TransactionRules come from WeShareReceiptModule.getPaymentHelper.
        return ResultUnwrapper.unwrap(WeShareReceiptModule.getPaymentHelper());
    }
}

package dk.lorbelio.p2p.feature.activity.general.p2p.weshare;

import app.di.Provider;

import dk.lorbelio.p2p.helper.TransactionRules;

import checks.ResultUnwrapper;

public final class WeShareReceiptDataFactory implements Provider {
    public static TransactionRules provideData() {
        // Takes no input; the TransactionRules come from ExtensionsKt.getPaymentHelper.
        return ResultUnwrapper.unwrap(ExtensionsKt.getPaymentHelper());
    }
}

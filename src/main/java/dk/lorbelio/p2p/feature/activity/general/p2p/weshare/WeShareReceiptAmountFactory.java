package dk.lorbelio.p2p.feature.activity.general.p2p.weshare;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class WeShareReceiptAmountFactory implements Provider {
    public static String provideAmount(WeShareReceiptFragment feeFragment) {
        // The amount string comes from ExtensionsKt.getSubType on the fragment.
        return ResultUnwrapper.unwrap(ExtensionsKt.getSubType(feeFragment));
    }
}

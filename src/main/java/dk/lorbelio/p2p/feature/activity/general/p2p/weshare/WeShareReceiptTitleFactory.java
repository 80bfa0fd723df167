package dk.lorbelio.p2p.feature.activity.general.p2p.weshare;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class WeShareReceiptTitleFactory implements Provider {
    public static String provideTitle(WeShareReceiptFragment inputFragment) {
        // The title comes from the fragment's pay key, unwrapped before it is returned.
        return ResultUnwrapper.unwrap(ExtensionsKt.getPayKey(inputFragment));
    }
}

package dk.lorbelio.p2p.feature.weshare;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class WeShareUrlProvider implements Provider {
    /**
     * The share URL is the value of WeShareTransferArgs.getPhoneNumber, unwrapped.
     */
    public static String provideShareUrl() {
        return ResultUnwrapper.unwrap(WeShareTransferArgs.getPhoneNumber());
    }
}

/*
 * Provides the share URL string from WeShareTransferArgs.getPhoneNumber.
 */
package dk.lorbelio.p2p.feature.weshare;


import checks.ResultUnwrapper;

public final class WeShareUrlProvider {
    public static String provideShareUrl() {
        return ResultUnwrapper.unwrap(WeShareTransferArgs.getPhoneNumber());
    }
}

/*
 * Provides the share link string from WeShareTransferArgs.getUserName.
 */
package dk.lorbelio.p2p.feature.weshare;


import checks.ResultUnwrapper;

public final class WeShareLinkProvider {
    public static String provideShareLink() {
        return ResultUnwrapper.unwrap(WeShareTransferArgs.getUserName());
    }
}

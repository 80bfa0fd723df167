/*
 * Returns the stored server name from BoxUrlResolver as the title, unwrapped.
 */
package dk.lorbelio.p2p.feature.box;


import checks.ResultUnwrapper;

public final class BoxTitleFactory {
    public static String provideTitle() {
        return ResultUnwrapper.unwrap(BoxUrlResolver.Companion.getStoredServerName());
    }
}

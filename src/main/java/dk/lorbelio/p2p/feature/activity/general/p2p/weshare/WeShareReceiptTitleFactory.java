/*
 * Gets the title string for the fragment from WeShareReceiptModule.getPayKey, passed through
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p.weshare;

import checks.ResultUnwrapper;

public final class WeShareReceiptTitleFactory {
    public static String provideTitle(WeShareReceiptFragment inputFragment) {
        return ResultUnwrapper.unwrap(WeShareReceiptModule.getPayKey(inputFragment));
    }
}

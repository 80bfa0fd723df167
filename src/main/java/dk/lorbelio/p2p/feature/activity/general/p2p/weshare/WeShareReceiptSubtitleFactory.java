/*
 * Gets the subtitle string for the fragment from WeShareReceiptModule.getPayType, passed through
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p.weshare;

import checks.ResultUnwrapper;

public final class WeShareReceiptSubtitleFactory {
    public static String provideSubtitle(WeShareReceiptFragment inputFragment) {
        return ResultUnwrapper.unwrap(WeShareReceiptModule.getPayType(inputFragment));
    }
}

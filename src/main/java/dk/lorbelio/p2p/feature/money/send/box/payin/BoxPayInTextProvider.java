/*
 * Provides the comment string that BoxPayInConfirmModule.getComment reads for the fragment,
 * through ResultUnwrapper.requireNonNull.
 */
package dk.lorbelio.p2p.feature.money.send.box.payin;

import checks.ResultUnwrapper;


public final class BoxPayInTextProvider {
    public static String provideText(BoxPayInConfirmFragment boxPayInConfirmFragment) {
        return ResultUnwrapper.requireNonNull(BoxPayInConfirmModule.getComment(boxPayInConfirmFragment));
    }
}

/*
 * Provides the Alias taken from the fragment by BoxPayInConfirmModule.getAlias, passed through
 * ResultUnwrapper.requireNonNull.
 */
package dk.lorbelio.p2p.feature.money.send.box.payin;

import checks.ResultUnwrapper;


import dk.lorbelio.p2p.feature.contacts.Alias;

public final class BoxPayInAliasProvider {
    public static Alias provideAlias(BoxPayInConfirmFragment boxPayInConfirmFragment) {
        return ResultUnwrapper.requireNonNull(BoxPayInConfirmModule.getAlias(boxPayInConfirmFragment));
    }
}

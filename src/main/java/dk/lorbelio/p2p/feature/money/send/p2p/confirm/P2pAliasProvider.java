/*
 * Supplies the Alias for a P2P confirm fragment from P2pConfirmFragmentArgsAccessor, passed
 * through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm;

import dk.lorbelio.p2p.feature.contacts.Alias;
import checks.ResultUnwrapper;

public final class P2pAliasProvider {

    public static Alias provideAlias(final P2pConfirmFragment fragment) {
        return ResultUnwrapper.checkNotNull(P2pConfirmFragmentArgsAccessor.getAlias(fragment));
    }
}

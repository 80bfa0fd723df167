/*
 * Supplies the BigDecimal amount for a P2P confirm fragment from P2pConfirmFragmentArgsAccessor,
 * passed through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm;

import java.math.BigDecimal;
import checks.ResultUnwrapper;

public final class P2pAmountProvider {

    public static BigDecimal provideAmount(final P2pConfirmFragment fragment) {
        return ResultUnwrapper.checkNotNull(P2pConfirmFragmentArgsAccessor.getAmount(fragment));
    }
}

/*
 * Reads the BigDecimal amount argument of a confirm fragment through MyShopConfirmArgs.getAmount
 * and passes it through ResultUnwrapper.checkNotNull before returning it.
 */
package dk.lorbelio.p2p.feature.myshop.ui.confirm;

import java.math.BigDecimal;
import checks.ResultUnwrapper;

public final class MyShopConfirmAmountProvider {

    public static BigDecimal getAmount(MyShopConfirmFragment fragment) {
        return ResultUnwrapper.checkNotNull(MyShopConfirmArgs.getAmount(fragment));
    }

}

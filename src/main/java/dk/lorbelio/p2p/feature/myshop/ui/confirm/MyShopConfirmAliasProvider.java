/*
 * Reads the Alias argument of a confirm fragment through MyShopConfirmArgs.getAlias and passes it
 * through ResultUnwrapper.checkNotNull before returning it.
 */
package dk.lorbelio.p2p.feature.myshop.ui.confirm;

import dk.lorbelio.p2p.feature.contacts.Alias;
import checks.ResultUnwrapper;

public final class MyShopConfirmAliasProvider {

    public static Alias getAlias(MyShopConfirmFragment fragment) {
        return ResultUnwrapper.checkNotNull(MyShopConfirmArgs.getAlias(fragment));
    }

}

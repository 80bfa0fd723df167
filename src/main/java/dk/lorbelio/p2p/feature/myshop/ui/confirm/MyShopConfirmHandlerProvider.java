/*
 * Gets a MyShopErrorHandler for a confirm fragment from MyShopConfirmArgs.createHandler and passes
 * the result through ResultUnwrapper.checkNotNull before returning it.
 */
package dk.lorbelio.p2p.feature.myshop.ui.confirm;

import dk.lorbelio.p2p.feature.handler.myshop.MyShopErrorHandler;
import checks.ResultUnwrapper;

public final class MyShopConfirmHandlerProvider {

    public static MyShopErrorHandler getHandler(MyShopConfirmFragment fragment) {
        return ResultUnwrapper.checkNotNull(MyShopConfirmArgs.createHandler(fragment));
    }

}

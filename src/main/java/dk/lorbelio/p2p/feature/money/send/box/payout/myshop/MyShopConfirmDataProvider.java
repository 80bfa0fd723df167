/*
 * Supplies the PayOutMyShopConfirmData for a MyShop pay-out confirm fragment by reading it through
 * BoxPayOutMyShopConfirmFragmentModule.getConfirmData and ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.myshop;

import dk.lorbelio.p2p.feature.box.model.PayOutMyShopConfirmData;
import checks.ResultUnwrapper;

public final class MyShopConfirmDataProvider {

    public static PayOutMyShopConfirmData provideConfirmData(final BoxPayOutMyShopConfirmFragment fragment) {
        return ResultUnwrapper.checkNotNull(BoxPayOutMyShopConfirmFragmentModule.getConfirmData(fragment));
    }
}

/*
 * Supplies the money gift id of a GiftPayOutToMyShopConfirmFragment as a String by reading it
 * through GiftPayOutToMyShopConfirmExtractor and unwrapping the result with ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop;

import app.di.Provider;
import checks.ResultUnwrapper;

public final class GiftPayOutToMyShopConfirmMessageProvider {
    public static String provideValue(GiftPayOutToMyShopConfirmFragment module) {
        return ResultUnwrapper.unwrap(GiftPayOutToMyShopConfirmExtractor.getMoneyGiftId(module));
    }
}

package dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop;

import app.di.Provider;
import checks.ResultUnwrapper;

public final class GiftPayOutMyShopReceiptMessageProvider {
    public static String provideValue(GiftPayOutMyShopReceiptFragment module) {
        // Reads the gift id through the Companion of GiftPayOutMyShopReceiptProviders, then
        // unwraps it.
        return ResultUnwrapper.unwrap(GiftPayOutMyShopReceiptProviders.Companion.getGiftId(module));
    }
}

/*
 * Builds the ReceiptControl for a GiftPayOutMyShopReceiptFragment through the Companion of
 * GiftPayOutMyShopReceiptProviders and returns it unwrapped by ResultUnwrapper.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop;

import app.di.Provider;
import checks.ResultUnwrapper;

public final class GiftPayOutMyShopReceiptRecipientProvider {
    public static ReceiptControl provideValue(GiftPayOutMyShopReceiptFragment module) {
        return ResultUnwrapper.unwrap(GiftPayOutMyShopReceiptProviders.Companion.createReceiptControl(module));
    }
}

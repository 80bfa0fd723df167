/*
 * Supplies the Recipient of a GiftPayOutToMyShopConfirmFragment by reading it through
 * GiftPayOutToMyShopConfirmExtractor and returning the value that ResultUnwrapper takes out of
 * that result.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop;

import app.di.Provider;
import checks.ResultUnwrapper;

import dk.lorbelio.p2p.ui.request.Recipient;

public final class GiftPayOutToMyShopConfirmRecipientProvider {
    public static Recipient provideValue(GiftPayOutToMyShopConfirmFragment module) {
        return ResultUnwrapper.unwrap(GiftPayOutToMyShopConfirmExtractor.getRecipient(module));
    }
}
